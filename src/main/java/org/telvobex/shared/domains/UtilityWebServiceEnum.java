/*
 * Maps each utility endpoint to its relative path, all under the shared utility resource URL. The
 * string constants repeat the enum paths so that annotations such as @Path, which need
 * compile-time constants, can use them.
 */
package org.telvobex.shared.domains;

public enum UtilityWebServiceEnum implements HasPath {
    
    CALLBACK("callback"),
    FEEDBACK("feedback");
    
    public static final String RESOURCE_URL = "utility";
    public static final String CALLBACK_URL = "callback";
    public static final String FEEDBACK_URL = "feedback";
    
    private String path;
    
    private UtilityWebServiceEnum(String path) {
        this.path = path;
    }
    
    @Override
    public String getResourceUrl() {
        return UtilityWebServiceEnum.RESOURCE_URL;
    }

    @Override
    public String getPath() {
        return path;
    }
}
