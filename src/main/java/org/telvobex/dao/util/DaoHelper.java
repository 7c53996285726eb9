package org.telvobex.dao.util;

import java.util.concurrent.Callable;

import org.telvobex.error.ErrorTypeEnum;
import org.telvobex.exception.RestException;
import org.telvobex.shared.dto.ErrorDto;

/**
 * Вызов метода доступа к БД: RestException проходит как есть, любая другая ошибка становится RestException.
 */
public final class DaoHelper {

    /**
     * Действие без результата, которое может бросить исключение.
     */
    @FunctionalInterface
    public interface Action {
        void run() throws Exception;
    }

    private DaoHelper() {
    }

    public static <T> T callMethod(Callable<T> method) throws RestException {
        try {
            return method.call();
        } catch (RestException e) {
            throw e;
        } catch (Exception e) {
            throw new RestException(new ErrorDto(ErrorTypeEnum.UNKNOWN_ERROR), e);
        }
    }

    public static void callMethod(Action method) throws RestException {
        // This adapts an action with no result to the Callable form; the null it returns is
        // discarded.
        callMethod(() -> {
            method.run();
            return null;
        });
    }
}
