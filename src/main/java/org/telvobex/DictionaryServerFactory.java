package org.telvobex;

import com.technology.jep.telvobex.server.ServerFactory;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;
import javax.inject.Inject;

import org.glassfish.hk2.api.Factory;
import org.telvobex.dao.Dictionary;
import org.telvobex.dao.DictionaryRepository;

/**
 * Поставщик Dictionary.
 */
@ApplicationScoped
public class DictionaryServerFactory extends ServerFactory<Dictionary> implements Factory<Dictionary> {

    /**
     * Instances come from the container through this injected constructor; it is protected, so the
     * container can proxy this application-scoped factory.
     */
    @Inject
    protected DictionaryServerFactory() {
        // The repository is bound to the JNDI data source once, when the factory is constructed.
        super(new DictionaryRepository(), DictionaryServerConstant.DATA_SOURCE_JNDI_NAME);
    }

    @Override
    @Produces
    public Dictionary provide() {
        // Every injection point receives the DAO that the base factory builds around this single
        // repository.
        return getDao();
    }

    /**
     * This does nothing because the DAO's lifecycle is left to the base factory.
     */
    @Override
    public void dispose(Dictionary dictionary) {
        // no-op
    }

}
