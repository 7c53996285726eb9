package com.technology.jep.telvobex.shared.exceptions;

/**
 * Stand-in for the outside framework: the checked exception of the application's calls.
 */
public class ApplicationException extends Exception {

    public ApplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
