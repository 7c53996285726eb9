/*
 * Runs MyBatis mapper calls against a data source looked up once through JNDI when the class
 * loads. Both public methods obtain the lazily built session factory, open a session, hand the
 * SqlMapper proxy to the caller's lambda and commit afterwards. The session is closed when the
 * call ends, whether or not the lambda throws.
 */
package org.telvobex.dao.util;

import java.util.function.Consumer;
import java.util.function.Function;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.AutoMappingBehavior;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.TransactionFactory;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.apache.log4j.Logger;
import org.telvobex.InternalServerConstant;

/**
 * Класс с базовыми настройками конфигурации MyBatis
 */
public class DaoUtil {

    private static final Logger logger = Logger.getLogger(DaoUtil.class);
    private static final String DEVELOPMENT_CONFIGURATION_ID = "development";
    private static final int QUERY_TIMEOUT = 10;

    private static SqlSessionFactory factory;
    private static DataSource dataSource;

    static {
        try {
            // If the lookup fails the error is only logged and dataSource stays null, so the
            // failure surfaces later, when a session is first used.
            dataSource = (DataSource) new InitialContext().lookup("java:/comp/env/" + InternalServerConstant.DATA_SOURCE_JNDI_NAME);
        } catch (NamingException e) {
            logger.error(e.getLocalizedMessage(), e);
        }
    }

    private static SqlSessionFactory buildSessionFactory() {
        // The factory is built on first use and then cached in the static field for every later
        // call.
        if (factory == null) {
            TransactionFactory transactionFactory = new JdbcTransactionFactory();
            Environment environment = new Environment(DEVELOPMENT_CONFIGURATION_ID, transactionFactory, dataSource);
            Configuration configuration = new Configuration(environment);
            // Automatic column-to-property mapping is disabled, and every statement gets a default
            // timeout of QUERY_TIMEOUT, which is 10 seconds.
            configuration.setAutoMappingBehavior(AutoMappingBehavior.NONE);
            configuration.addMapper(SqlMapper.class);
            configuration.setDefaultStatementTimeout(QUERY_TIMEOUT);
            factory = new SqlSessionFactoryBuilder().build(configuration);
        }
        return factory;
    }

    public static <T> T applyFunction(Function<SqlMapper, T> function) {
        // openSession() starts a session that does not auto-commit, so changes only persist
        // through the explicit commit below.
        try (SqlSession session = buildSessionFactory().openSession()) {
            SqlMapper mapper = session.getMapper(SqlMapper.class);
            T result = function.apply(mapper);
            // If the lambda throws, this commit is skipped and the session is closed without
            // committing.
            session.commit();
            return result;
        }
    }

    public static void applyProcedure(Consumer<SqlMapper> function) {
        try (SqlSession session = buildSessionFactory().openSession()) {
            SqlMapper mapper = session.getMapper(SqlMapper.class);
            function.accept(mapper);
            session.commit();
        }
    }
}
