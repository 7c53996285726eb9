package org.telvobex;

import com.technology.jep.telvobex.server.ServerFactory;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;
import javax.inject.Inject;

import org.glassfish.hk2.api.Factory;
import org.telvobex.dao.Utility;
import org.telvobex.dao.UtilityRepository;

@ApplicationScoped
public class UtilityServerFactory extends ServerFactory<Utility> implements Factory<Utility> {

    // Экземпляр фабрики (для статического инстанцирования)

    public static final UtilityServerFactory instance = new UtilityServerFactory();


    /**
     * The container and the static instance both create a factory through this constructor; it is
     * protected, so the container can proxy this application-scoped factory.
     */
    @Inject
    protected UtilityServerFactory() {
        // The repository is bound to the JNDI data source name, not to the environment variable
        // constant.
        super(new UtilityRepository(), UtilityServerConstant.DATA_SOURCE_JNDI_NAME);
    }


    // Контейнерный код
    // Контейнер производит инъекцию/инстанцирование не класса фабрики, а возвращаемого методом provide типа

    @Produces
    @Override
    public Utility provide() {
        // The container injects this returned Utility, not the factory itself.
        return getDao();
    }

    /**
     * Required by the hk2 Factory contract; nothing is released.
     */
    @Override
    public void dispose(Utility utility) {
        // Никакой особой логики при разаллокации платформенного объекта в рамках реализации текущего поведения нет
    }
}
