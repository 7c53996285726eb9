/*
 * Builds the Jersey application: it registers the utility, dictionary and internal resources,
 * TestResourceRequestFilter, the gzip writer interceptor, the exception mapper, @RolesAllowed
 * checks, Jackson JSON support and the Swagger listing. An HK2 binder makes the Utility,
 * Dictionary and Internal storage interfaces and a ScheduledExecutorService injectable, so
 * resources receive these from factories rather than creating them. The choice of storage
 * implementation therefore sits in the three server factories, not in the resources.
 */
package org.telvobex;

import io.swagger.jaxrs.listing.ApiListingResource;
import io.swagger.jaxrs.listing.SwaggerSerializers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

import org.glassfish.hk2.api.Factory;
import org.glassfish.hk2.utilities.binding.AbstractBinder;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.ServerProperties;
import org.glassfish.jersey.server.filter.RolesAllowedDynamicFeature;
import org.telvobex.dao.Dictionary;
import org.telvobex.dao.Internal;
import org.telvobex.dao.Utility;
import org.telvobex.exception.ApplicationExceptionMapper;
import org.telvobex.filter.GzipWriterInterceptor;
import org.telvobex.filter.TestResourceRequestFilter;
import org.telvobex.rest.DictionaryResource;
import org.telvobex.rest.InternalResource;
import org.telvobex.rest.UtilityResource;

/**
 * JAX-RS приложение: сервисы utility, dictionary и internal.
 */
public class OnlineApprovalApplication extends ResourceConfig {

    public OnlineApprovalApplication() {
        register(UtilityResource.class);
        register(DictionaryResource.class);
        register(InternalResource.class);
        register(TestResourceRequestFilter.class);
        register(GzipWriterInterceptor.class);
        register(ApplicationExceptionMapper.class);
        register(RolesAllowedDynamicFeature.class);
        register(JacksonFeature.class);
        register(ApiListingResource.class);
        register(SwaggerSerializers.class);
        // With this property Jersey writes bean-validation failure details into the response body
        // instead of sending only a status.
        property(ServerProperties.BV_SEND_ERROR_IN_RESPONSE, true);
        register(new AbstractBinder() {
            @Override
            protected void configure() {
                bindFactory(UtilityServerFactory.instance).to(Utility.class);
                // Bound with Singleton scope, so one Dictionary serves the whole application; the
                // Utility and Internal factories are given as existing instances with no scope
                // argument.
                bindFactory(DictionaryServerFactory.class, Singleton.class).to(Dictionary.class);
                bindFactory(InternalServerFactory.instance).to(Internal.class);
                // Новый однопоточный исполнитель на каждый запрос: ресурс сам его останавливает.
                bindFactory(new Factory<ScheduledExecutorService>() {
                    @Override
                    public ScheduledExecutorService provide() {
                        return Executors.newSingleThreadScheduledExecutor();
                    }

                    @Override
                    public void dispose(ScheduledExecutorService executorService) {
                    }
                }).to(ScheduledExecutorService.class);
            }
        });
    }
}
