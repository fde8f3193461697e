/*
 * Stand-in for org.ksoap2.transport.HttpTransportSE (ksoap2 is not served here): posts a SOAP 1.1
 * envelope over java.net.HttpURLConnection (so the JVM's proxy settings apply) and hands the reply
 * to the envelope. A status other than 200, a SOAP Fault or an unreadable reply raises an IOException.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;

public class HttpTransportSE {
    /** Connect and read timeout when none is given. */
    private static final int DEFAULT_TIMEOUT_MS = 20000;

    private final String url;
    private final int timeout;

    public HttpTransportSE(String url) {
        this(url, DEFAULT_TIMEOUT_MS);
    }

    /** timeout in milliseconds, for connecting and for reading; 0 waits without limit. */
    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        byte[] request = envelope.toXml().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction);
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int status = connection.getResponseCode();
            InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream();
            Element reply = null;
            if (in != null) {
                try (InputStream body = in) {
                    reply = parse(body, status);
                }
            }
            if (status != 200) {
                if (reply != null && "Envelope".equals(reply.getLocalName())) {
                    envelope.readReply(reply);   // a SOAP Fault (sent with status 500) raises here
                }
                throw new IOException("HTTP " + status + " from " + url);
            }
            envelope.readReply(reply);
        } finally {
            connection.disconnect();
        }
    }

    /** The reply's root element; null for a non-200 reply that is not XML. */
    private static Element parse(InputStream body, int status) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(body).getDocumentElement();
        } catch (Exception e) {
            if (status != 200) {
                return null;
            }
            throw new IOException("unreadable SOAP reply: " + e, e);
        }
    }
}
