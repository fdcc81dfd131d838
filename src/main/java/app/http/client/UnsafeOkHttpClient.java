/*
 * Builds an OkHttpClient with a five-connection idle pool and a custom hostname verifier. The
 * verifier sends ordinary hostnames to OkHttp's OkHostnameVerifier. For hosts that look like IP
 * literals or end with one of the two HTTP-DNS suffixes, it instead accepts the connection when
 * the leaf certificate names a host under getDomainSuffix, first among its DNS subject alternative
 * names and then in the subject's common name, read through DistinguishedNameParser.
 */
package app.http.client;

import android.text.TextUtils;

import com.velravik.sdk.http.okhttp.okhttpclient.CustomOkHttpClientInterface;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

public class UnsafeOkHttpClient implements CustomOkHttpClientInterface {

    @Override
    public OkHttpClient newOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HostnameVerifier hostnameVerifier = createHostnameVerifier();
        builder.hostnameVerifier(hostnameVerifier);
        int MaxIdleConnections = 5;  // 最大空闲连接数
        // Idle connections are evicted after one second, so the up to five pooled sockets are
        // reused only by requests that follow each other closely.
        builder.connectionPool(new ConnectionPool(MaxIdleConnections, 1, TimeUnit.SECONDS));
        return builder.build();
    }

    private TrustManager[] createTrustManagers() {
        return new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};
    }

    private SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            if (sc != null) {
                sc.init(null, createTrustManagers(), new SecureRandom());
                ssfFactory = sc.getSocketFactory();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        return ssfFactory;
    }


    private HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            // Collects the string values of the certificate's subject alternative names of the
            // given type; type 2 is dNSName in X.509. Entries with fewer than two elements or a
            // null type are skipped, and a certificate without the extension, or one that fails to
            // parse, yields an empty list.
            private List<String> getAltNames(X509Certificate certificate, int type) {
                List<String> result = new ArrayList<>();
                try {
                    Collection<?> subjectAltNames0 = certificate.getSubjectAlternativeNames();
                    if (subjectAltNames0 == null) {
                        return Collections.emptyList();
                    }
                    for (Object subjectAltName0 : subjectAltNames0) {
                        List<?> entry = (List<?>) subjectAltName0;
                        if (entry == null || entry.size()
                                < 2) {
                            continue;
                        }
                        Integer altNameType = (Integer) entry.get(0);
                        if (altNameType == null) {
                            continue;
                        }
                        if (altNameType == type) {
                            String altName = (String) entry.get(1);
                            if (altName != null) {
                                result.add(altName);
                            }
                        }
                    }
                    return result;
                } catch (CertificateParsingException e) {
                    return Collections.emptyList();
                }
            }

            @Override
            public boolean verify(String hostname, SSLSession sslSession) {
                // Hosts that are neither IP-like nor under either HTTP-DNS suffix get standard
                // matching, so only the remaining hosts reach the certificate suffix checks below.
                if (!matchesIpPattern(hostname) && !hostname.endsWith(getDHttpDnsSuffix()) && !hostname.endsWith(getAHttpDnsSuffix())) {
                    return OkHostnameVerifier.INSTANCE.verify(hostname, sslSession);
                }
                // IP and HTTP-DNS hosts pass when the certificate is issued for the service domain
                try {
                    Certificate[] certificates = sslSession.getPeerCertificates();
                    // Only the first certificate, the peer's own, is examined; the rest of the
                    // chain plays no part in this check.
                    X509Certificate certificate = (X509Certificate) certificates[0];
                    List<String> altNames = getAltNames(certificate, 2);
                    int size = altNames.size();
                    for (int i = 0; i < size; i++) {
                        String name = altNames.get(i);
                        if (!TextUtils.isEmpty(name)) {
                            // An alternative name passes on a plain suffix match, so any name
                            // ending with getDomainSuffix is accepted whatever host was requested.
                            if (name.endsWith(getDomainSuffix())) {
                                return true;
                            }
                        }
                    }
                    // The common name is consulted only when no alternative name matched;
                    // findValue compares the keyword case-insensitively and returns null when the
                    // subject has no CN.
                    X500Principal principal = certificate.getSubjectX500Principal();
                    DistinguishedNameParser parser = new DistinguishedNameParser(principal);
                    String cname = parser.findValue("cn");
                    if (cname != null) {
                        return cname.endsWith(getDomainSuffix());
                    }
                    return false;
                } catch (SSLException ignored) {
                }
                return false;
            }
        };
    }

    /**
     * The first alternative accepts text with a colon made only of hex digits, colons and dots,
     * the second any run of digits and dots. For example "12.34" matches, while "host1" does not,
     * since it has letters and no colon.
     */
    private boolean matchesIpPattern(String host) {
        String regex = "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(host).matches();
    }

    /**
     * Hosts ending in this suffix or aHttpDnsSuffix skip standard verification and are checked
     * against getDomainSuffix in verify instead.
     */
    private static String dHttpDnsSuffix = ".d-http-dns.service.example";

    private static String aHttpDnsSuffix = ".a-http-dns.service.example";

    private static String domainSuffix = ".service.example";

    public static String getDHttpDnsSuffix() {
        return dHttpDnsSuffix;
    }

    public static String getAHttpDnsSuffix() {
        return aHttpDnsSuffix;
    }

    public static String getDomainSuffix() {
        return domainSuffix;
    }
}
