/*
 * Rejects each request to a Disable-bound resource unless InternalServerConstant.TEST_ENVIRONMENT
 * is true, answering with the UNKNOWN_ERROR status and a JSON ErrorDto built from that enum's code
 * and message. In the test environment the request passes through untouched.
 */
package org.telvobex.filter;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.telvobex.InternalServerConstant;
import org.telvobex.error.ErrorTypeEnum;
import org.telvobex.shared.dto.ErrorDto;

@Disable
@Provider
public class TestResourceRequestFilter implements ContainerRequestFilter {
    @Override
    public void filter(ContainerRequestContext requestContext) {
        if (!InternalServerConstant.TEST_ENVIRONMENT) {
            final ErrorTypeEnum errorTypeEnum = ErrorTypeEnum.UNKNOWN_ERROR;
            // abortWith ends processing here, so the resource method is never invoked.
            requestContext.abortWith(Response.status(errorTypeEnum.getStatus_code())
                    .entity(new ErrorDto(errorTypeEnum.getError_code(), errorTypeEnum.getError_message(), null))
                    .type(MediaType.APPLICATION_JSON)
                    .build());
        }
    }
}
