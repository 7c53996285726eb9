/*
 * Name-bound by Compress, so Jersey applies it only to resources or methods carrying that
 * annotation; it wraps their entity output in gzip when the client accepts it.
 */
package org.telvobex.filter;

import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.ext.Provider;
import javax.ws.rs.ext.WriterInterceptor;
import javax.ws.rs.ext.WriterInterceptorContext;

/**
 * Сжимает тело ответа gzip, если клиент принимает gzip.
 */
@Compress
@Provider
public class GzipWriterInterceptor implements WriterInterceptor {

    private static final String GZIP = "gzip";

    @Context
    private HttpHeaders headers;

    @Override
    public void aroundWriteTo(WriterInterceptorContext context) throws IOException {
        final String acceptEncoding = headers.getHeaderString(HttpHeaders.ACCEPT_ENCODING);
        // Substring match: any Accept-Encoding value containing gzip enables compression; a
        // missing header leaves the body uncompressed.
        if (acceptEncoding == null || !acceptEncoding.contains(GZIP)) {
            context.proceed();
            return;
        }
        context.getHeaders().putSingle(HttpHeaders.CONTENT_ENCODING, GZIP);
        final GZIPOutputStream gzip = new GZIPOutputStream(context.getOutputStream());
        context.setOutputStream(gzip);
        context.proceed();
        // finish writes the gzip trailer without closing the underlying stream; without it the
        // client receives an incomplete archive.
        gzip.finish();
    }
}
