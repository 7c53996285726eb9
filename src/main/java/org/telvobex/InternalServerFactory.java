package org.telvobex;

import com.technology.jep.telvobex.server.ServerFactory;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;
import javax.inject.Inject;

import org.glassfish.hk2.api.Factory;
import org.telvobex.dao.Internal;
import org.telvobex.dao.InternalRepository;

/**
 * Серверная фабрика внутреннего сервиса
 */
@ApplicationScoped
public class InternalServerFactory extends ServerFactory<Internal> implements Factory<Internal> {

    /**
     * Единственный экземпляр ЭТОЙ фабрики ({@link InternalServerFactory}).
     */
    public static final InternalServerFactory instance = new InternalServerFactory();

    /**
     * The constructor is protected, so the container can proxy this application-scoped factory;
     * other code reaches it through the static instance.
     */
    @Inject
    protected InternalServerFactory() {
        // The DAO is bound to the JNDI data source name, which is fixed here rather than read from
        // the environment.
        super(new InternalRepository(), InternalServerConstant.DATA_SOURCE_JNDI_NAME);
    }

    @Produces
    @Override
    public Internal provide() {
        // Each call returns the DAO held by the base factory.
        return getDao();
    }

    @Override
    public void dispose(Internal onlineApproval) {
    }
}
