package com.technology.jep.telvobex.server;

/**
 * Stand-in for the outside framework: base class of the services' constant classes.
 */
public class TelvoBexServerConstant {
}
