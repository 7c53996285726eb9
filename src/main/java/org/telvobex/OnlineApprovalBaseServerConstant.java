package org.telvobex;

/**
 * Общие константы сервисов онлайн-заявки.
 */
public class OnlineApprovalBaseServerConstant extends BaseServerConstant {

    /**
     * Код модуля, от имени которого сохраняется статистика.
     */
    public static final String RFI_MODULE = "RFI";
}
