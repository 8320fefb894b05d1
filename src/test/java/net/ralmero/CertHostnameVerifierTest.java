/*
 * Tests CertHostnameVerifier.INSTANCE against self-signed certificates built with Bouncy Castle
 * and wrapped in proxy SSLSessions. The cases pin down how IP hosts, DNS alternative names with
 * their wildcards and normalising, and the subject CN fallback decide whether a host matches.
 */
package net.ralmero;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.Test;

public class CertHostnameVerifierTest {
    private static final CertHostnameVerifier VERIFIER = CertHostnameVerifier.INSTANCE;

    /** A self-signed certificate for subject, with the given alternative names (none if empty). */
    @SuppressWarnings("deprecation")
    private static SSLSession session(String subject, GeneralName... altNames) throws Exception {
        KeyPairGenerator keys = KeyPairGenerator.getInstance("EC");
        keys.initialize(256);
        KeyPair pair = keys.generateKeyPair();
        X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
        generator.setSerialNumber(BigInteger.ONE);
        generator.setIssuerDN(new X500Principal(subject));
        generator.setSubjectDN(new X500Principal(subject));
        // Valid from a minute ago to an hour ahead, so the certificate is in date while the test
        // runs.
        generator.setNotBefore(new Date(System.currentTimeMillis() - 60_000));
        generator.setNotAfter(new Date(System.currentTimeMillis() + 3_600_000));
        generator.setPublicKey(pair.getPublic());
        generator.setSignatureAlgorithm("SHA256withECDSA");
        // With no names given, the certificate has no alternative-name extension at all, leaving
        // the subject CN as its only name.
        if (altNames.length > 0) {
            generator.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(altNames));
        }
        X509Certificate certificate = generator.generate(pair.getPrivate());
        // The proxy answers only getPeerCertificates and returns null for every other method. Any
        // other session call would get null, and a method with a primitive return type would throw
        // NullPointerException.
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> method.getName().equals("getPeerCertificates") ? new Certificate[]{certificate} : null);
    }

    private static GeneralName dns(String name) {
        return new GeneralName(GeneralName.dNSName, name);
    }

    @Test
    public void ipHostsMatchOnlyIpAlternativeNames() throws Exception {
        // The DNS entry holds IP text and the CN holds a host, yet only the iPAddress entry may
        // match an IP host.
        SSLSession session = session("CN=10.0.0.9", new GeneralName(GeneralName.iPAddress, "10.0.0.1"), dns("10.0.0.2"));
        assertTrue(VERIFIER.verify("10.0.0.1", session));
        assertFalse(VERIFIER.verify("10.0.0.2", session));
        assertFalse(VERIFIER.verify("10.0.0.9", session));
        // Even without alternative names, an IP host is not matched against the CN.
        assertFalse(VERIFIER.verify("10.0.0.9", session("CN=10.0.0.9")));
    }

    @Test
    public void dnsAlternativeNamesAndWildcards() throws Exception {
        SSLSession session = session("CN=other.example", dns("api.example.com"), dns("*.cdn.example.com"));
        assertTrue(VERIFIER.verify("api.example.com", session));
        // Matching ignores case and one trailing dot.
        assertTrue(VERIFIER.verify("API.Example.COM.", session));
        assertTrue(VERIFIER.verify("img.cdn.example.com", session));
        // a wildcard covers one label only, and never the bare domain
        assertFalse(VERIFIER.verify("a.img.cdn.example.com", session));
        assertFalse(VERIFIER.verify("cdn.example.com", session));
        assertFalse(VERIFIER.verify("www.example.com", session));
        // with DNS alternative names present, the subject CN is not looked at
        assertFalse(VERIFIER.verify("other.example", session));
    }

    @Test
    public void commonNameIsTheFallbackWithoutDnsNames() throws Exception {
        // The CN is found among other attributes, past an escaped comma in O.
        assertTrue(VERIFIER.verify("www.example.org", session("O=Example\\, Inc.,CN=www.example.org,C=US")));
        assertTrue(VERIFIER.verify("x.example.org", session("CN=*.example.org")));
        // A multi-valued attribute joined with + still yields the CN value.
        assertTrue(VERIFIER.verify("host.example.org", session("CN=host.example.org+OU=Ops")));
        assertFalse(VERIFIER.verify("www.example.net", session("CN=www.example.org")));
        // With neither a CN nor alternative names, nothing matches.
        assertFalse(VERIFIER.verify("www.example.org", session("O=www.example.org")));
    }
}
