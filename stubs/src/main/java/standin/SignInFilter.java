package standin;

import java.io.IOException;
import java.security.Principal;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Stand-in for the sign-in service, registered only by the dev/test host: /signin?accountId=&applicationId=
 * stores both as Integer session attributes; every other request is in role CLIENT when its session
 * has an account, in role ANONYMOUS otherwise, its user named by the account id or "anonymous".
 */
public class SignInFilter implements Filter {

    private static final String ACCOUNT_ID = "accountId";

    private static final String APPLICATION_ID = "applicationId";

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        final HttpServletRequest request = (HttpServletRequest) servletRequest;
        if (request.getRequestURI().equals(request.getContextPath() + "/signin")) {
            final HttpSession session = request.getSession();
            session.setAttribute(ACCOUNT_ID, Integer.valueOf(request.getParameter(ACCOUNT_ID)));
            session.setAttribute(APPLICATION_ID, Integer.valueOf(request.getParameter(APPLICATION_ID)));
            ((HttpServletResponse) response).setStatus(HttpServletResponse.SC_NO_CONTENT);
            return;
        }
        chain.doFilter(new HttpServletRequestWrapper(request) {
            @Override
            public Principal getUserPrincipal() {
                final HttpSession session = getSession(false);
                final Object accountId = session == null ? null : session.getAttribute(ACCOUNT_ID);
                return () -> accountId == null ? "anonymous" : accountId.toString();
            }

            @Override
            public boolean isUserInRole(String role) {
                return ("anonymous".equals(getUserPrincipal().getName()) ? "ANONYMOUS" : "CLIENT").equals(role);
            }
        }, response);
    }
}
