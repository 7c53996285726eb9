/*
 * Storage access contract whose single method saves feedback for an application and account and
 * returns an int.
 */
package org.telvobex.dao;

import com.technology.jep.telvobex.shared.exceptions.ApplicationException;

import org.telvobex.dto.FeedBackDto;

/**
 * Интерфейс доступа к хранилищу
 */
public interface Utility {

  int createFeedback(Integer applicationId, Integer accountId, FeedBackDto feedBack) throws ApplicationException;
}
