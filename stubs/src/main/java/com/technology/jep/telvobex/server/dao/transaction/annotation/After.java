package com.technology.jep.telvobex.server.dao.transaction.annotation;

import com.technology.jep.telvobex.server.dao.transaction.handler.EndTransactionHandlerImpl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the outside framework: names the handler that ends the transaction of a dao call.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface After {

    Class<? extends EndTransactionHandlerImpl> endTransactionHandler();
}
