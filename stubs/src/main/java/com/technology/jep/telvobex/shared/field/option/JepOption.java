package com.technology.jep.telvobex.shared.field.option;

import java.util.HashMap;

/**
 * Stand-in for the outside framework: an option of a list, a map of named attributes among which
 * "name" and "value"; serialised as a JSON object.
 */
public class JepOption extends HashMap<String, Object> {

    public static final String NAME = "name";
    public static final String VALUE = "value";

    public JepOption() {
    }

    public JepOption(String name, Object value) {
        setName(name);
        setValue(value);
    }

    public static Object getValue(JepOption option) {
        return option.getValue();
    }

    public String getName() {
        return (String) get(NAME);
    }

    public void setName(String name) {
        set(NAME, name);
    }

    public Object getValue() {
        return get(VALUE);
    }

    public void setValue(Object value) {
        set(VALUE, value);
    }

    public void set(String key, Object value) {
        put(key, value);
    }
}
