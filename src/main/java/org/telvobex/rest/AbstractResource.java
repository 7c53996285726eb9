package org.telvobex.rest;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;

/**
 * Базовый ресурс: журнал, ответ 200 с JSON и проверка доступности. Ресурсы отвечают в JSON, если метод
 * не задает иного.
 */
@Produces(MediaType.APPLICATION_JSON)
public abstract class AbstractResource {

    /**
     * getClass() names the logger after the concrete subclass, not after AbstractResource.
     */
    protected final Logger logger = Logger.getLogger(getClass());

    protected Response ok(Object entity) {
        return Response.ok(entity, MediaType.APPLICATION_JSON).build();
    }

    /**
     * ping answers 200 with an empty body. Subclasses may override it.
     */
    @GET
    @Path("ping")
    public Response ping() {
        return Response.ok().build();
    }
}
