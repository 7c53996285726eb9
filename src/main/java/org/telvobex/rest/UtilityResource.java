/*
 * Exposes two POST endpoints under the utility resource path. The callback endpoint forwards a
 * validated callback request as JSON to a fixed remote URL and turns any error message in the
 * reply into an exception. The feedback endpoint stores the client's feedback against the current
 * application and account.
 */
package org.telvobex.rest;

import com.technology.jep.telvobex.shared.exceptions.ApplicationException;
import com.technology.jep.telvobex.shared.util.TelvoBexUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.SwaggerDefinition;
import io.swagger.annotations.Tag;

import javax.annotation.security.RolesAllowed;
import javax.enterprise.context.RequestScoped;
import javax.inject.Inject;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;

import org.telvobex.dao.Utility;
import org.telvobex.dto.CallbackBodyDto;
import org.telvobex.dto.FeedBackDto;
import org.telvobex.dto.RequestDto;
import org.telvobex.shared.domains.UtilityWebServiceEnum;
import org.telvobex.shared.dto.CallbackDto;
import org.telvobex.util.OnlineApprovalUtil;
import org.telvobex.util.Util;

@RequestScoped
@RolesAllowed({"ANONYMOUS", "CLIENT"})
@Path(UtilityWebServiceEnum.RESOURCE_URL)
@Api(value = UtilityWebServiceEnum.RESOURCE_URL)
@SwaggerDefinition(tags = {@Tag(name = "utility", description = "List of helpful services.")})
public class UtilityResource extends OnlineApprovalResource {

    // Fixed target for every callback; callback posts here with no per-request override.
    public static final String CALLBACK_REQUEST_URL = "http://localhost/SiteToOcrm/createRequestAuto";

    @Inject
    Utility dao;

    @POST
    @Path(UtilityWebServiceEnum.CALLBACK_URL)
    @ApiOperation(value = "Callback", notes = "Perform call back.")
    public Response callback(@NotNull @Valid CallbackDto callbackDto) throws ApplicationException {
        // The incoming CallbackDto is reshaped by CallbackBodyDto.as, and the JSON reply is read
        // back as a RequestDto.
        RequestDto result = Util.postJsonToUrl(CallbackBodyDto.as(callbackDto), RequestDto.class, CALLBACK_REQUEST_URL);

        String error = result.getError_message();
        // A reply without error text counts as success; otherwise the remote message becomes the
        // thrown exception's message.
        if (TelvoBexUtil.isEmpty(error)) {
            return ok();
        } else {
            throw exception(error);
        }
    }

    // Method-level roles narrow the class-level set, so anonymous callers cannot post feedback.
    @POST
    @Path(UtilityWebServiceEnum.FEEDBACK_URL)
    @RolesAllowed({"CLIENT"})
    @ApiOperation(value = "Feedback", notes = "Put client feedback about application's usability.")
    public Response feedback(@NotNull @Valid FeedBackDto feedback) {
        // Errors from createFeedback are logged, not propagated, and because finally returns, the
        // response never shows whether the feedback was stored.
        try {
            dao.createFeedback(OnlineApprovalUtil.getApplicationId(request), getAccountId(), feedback);
        } catch (ApplicationException e) {
            logger.error(e.getLocalizedMessage(), e);
        } finally {
            // Fire and forget: always respond 201, whatever happened.
            return Response.status(Response.Status.CREATED).build();
        }
    }
}
