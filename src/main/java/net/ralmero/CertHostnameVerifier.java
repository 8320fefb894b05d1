/*
 * Checks whether a TLS peer certificate is valid for the host name a connection asked for. verify
 * takes the first certificate of the session's chain and passes it to matchesHostname. An
 * IP-literal host is compared with the IP alternative names; any other host is compared with the
 * DNS alternative names, where one leading wildcard label is allowed. Only when the certificate
 * has no DNS alternative names does it parse the subject distinguished name itself, find the first
 * CN attribute and match that instead. All parsing state lives in a fresh DnParser created for
 * each call.
 */
package net.ralmero;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * Shared instance; the class has no instance fields, so one object serves every connection.
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();
    public static final Pattern ipAddressPattern = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    /**
     * Returns true when host matches the certificate. An IllegalStateException from a malformed
     * subject DN is not caught here and passes up through verify.
     */
    public static boolean matchesHostname(String host, X509Certificate certificate) {
        boolean found;
        if (ipAddressPattern.matcher(host).matches()) {
            // Type 7 is the iPAddress choice of X.509 GeneralName. The match is a plain
            // case-insensitive string comparison, so addresses are not normalized first.
            List<String> altNames = getSubjectAltNames(certificate, 7);
            int ipNameCount = altNames.size();
            found = false;
            int i = 0;
            while (i < ipNameCount) {
                if (host.equalsIgnoreCase(altNames.get(i))) {
                    found = true;
                    break;
                }
                i++;
            }
        } else {
            // Lowercasing with Locale.US keeps the ASCII mapping the same whatever the device
            // locale is, for example for the Turkish dotless i.
            String lowerHost = host.toLowerCase(Locale.US);
            // Type 2 is the dNSName choice of X.509 GeneralName.
            List<String> dnsNames = getSubjectAltNames(certificate, 2);
            int dnsNameCount = dnsNames.size();
            // Becomes true once any DNS name has been tried without matching. With found still
            // false, this tells the check below whether the list had any names at all.
            boolean foundDnsAltName = false;
            int j = 0;
            while (true) {
                if (j >= dnsNameCount) {
                    found = false;
                    break;
                } else if (matchesDnsName(lowerHost, dnsNames.get(j))) {
                    found = true;
                    break;
                } else {
                    foundDnsAltName = true;
                    j++;
                }
            }
            // Without any DNS alternative names, fall back to the subject's common name
            if (!found && !foundDnsAltName) {
                // The parser's position fields are reset and its DN text is copied into a char
                // array. The value-reading code below rewrites that array in place when it removes
                // escapes and spaces.
                X500Principal subject = certificate.getSubjectX500Principal();
                DnParser rDNParser = new DnParser(subject);
                rDNParser.pos = 0;
                rDNParser.start = 0;
                rDNParser.end = 0;
                rDNParser.trimEnd = 0;
                String dn = rDNParser.dn;
                rDNParser.chars = dn.toCharArray();
                // For "CN=host.example.com,O=Org" this reads "CN". A null result skips the loop,
                // and attValue ends up null, so nothing matches.
                String attType = rDNParser.nextAttributeType();
                String attValue;
                // Breaking out of findCn keeps the value just read. Leaving the loop any other way
                // falls through to attValue = null, meaning no CN was found.
                findCn:
                {
                    if (attType != null) {
                        while (true) {
                            int pos = rDNParser.pos;
                            int max = rDNParser.length;
                            // A type with nothing after it ends the scan without a CN.
                            if (pos == max) {
                                break;
                            }
                            char first = rDNParser.chars[pos];
                            if (first == '\"') {
                                // quoted value
                                pos++;
                                rDNParser.pos = pos;
                                rDNParser.start = pos;
                                // Characters between the quotes are copied down over the buffer,
                                // with end as the write position. Backslash escapes go through
                                // readEscapedChar. Reaching the end of the DN before a closing
                                // quote throws.
                                while (true) {
                                    rDNParser.end = pos;
                                    int cur = rDNParser.pos;
                                    if (cur == max) {
                                        throw new IllegalStateException("Unexpected end of DN: " + dn);
                                    }
                                    char[] chars = rDNParser.chars;
                                    char ch = chars[cur];
                                    if (ch == '\"') {
                                        // After the closing quote, spaces are skipped so pos rests
                                        // on the separator, if there is one.
                                        do {
                                            cur++;
                                            rDNParser.pos = cur;
                                        } while (cur < max && rDNParser.chars[cur] == ' ');
                                        attValue = new String(rDNParser.chars, rDNParser.start, rDNParser.end - rDNParser.start);
                                        break;
                                    }
                                    if (ch == '\\') {
                                        chars[pos] = rDNParser.readEscapedChar();
                                    } else {
                                        chars[pos] = ch;
                                    }
                                    rDNParser.pos++;
                                    pos = rDNParser.end + 1;
                                }
                            } else if (first == '#') {
                                // hex-encoded value
                                if (pos + 4 >= max) {
                                    throw new IllegalStateException("Unexpected end of DN: " + dn);
                                }
                                rDNParser.start = pos;
                                while (true) {
                                    pos++;
                                    rDNParser.pos = pos;
                                    if (pos != max) {
                                        char[] chars = rDNParser.chars;
                                        int ch = chars[pos];
                                        if (ch != '+' && ch != ',' && ch != ';') {
                                            // A space ends a hex value, and the spaces after it
                                            // are skipped so pos lands on the separator.
                                            if (ch == ' ') {
                                                rDNParser.end = pos;
                                                do {
                                                    pos++;
                                                    rDNParser.pos = pos;
                                                } while (pos < max && rDNParser.chars[pos] == ' ');
                                                break;
                                            }
                                            // Uppercase A-F are lowered in place by adding 32, so
                                            // "#04AB" is kept as "#04ab".
                                            if (ch >= 'A' && ch <= 'F') {
                                                ch += 32;
                                                chars[pos] = (char) ch;
                                            }
                                            continue;
                                        }
                                    }
                                    rDNParser.end = pos;
                                    break;
                                }
                                int hexLen = rDNParser.end - rDNParser.start;
                                // hexLen counts the '#', so a valid length is odd and at least 5.
                                // For "#0403", hexLen is 5 and byteCount is 5 / 2 = 2.
                                if (hexLen < 5 || (hexLen & 1) == 0) {
                                    throw new IllegalStateException("Unexpected end of DN: " + dn);
                                }
                                int byteCount = hexLen / 2;
                                byte[] encoded = new byte[byteCount];
                                int hexPos = rDNParser.start + 1;
                                for (int k = 0; k < byteCount; k++) {
                                    encoded[k] = (byte) rDNParser.readHexByte(hexPos);
                                    hexPos += 2;
                                }
                                // The kept value is the hex text itself, with '#' included, and
                                // not the bytes read above.
                                attValue = new String(rDNParser.chars, rDNParser.start, hexLen);
                            } else if (first != '+' && first != ',' && first != ';') {
                                // plain value
                                rDNParser.start = pos;
                                rDNParser.end = pos;
                                while (true) {
                                    int cur = rDNParser.pos;
                                    if (cur >= max) {
                                        attValue = new String(rDNParser.chars, rDNParser.start, rDNParser.end - rDNParser.start);
                                        break;
                                    }
                                    char[] chars = rDNParser.chars;
                                    char ch = chars[cur];
                                    if (ch != ' ') {
                                        // A ';', ',' or '+' ends the value. A backslash is
                                        // replaced by readEscapedChar's result, and the read index
                                        // then moves past the escape.
                                        if (ch != ';') {
                                            if (ch == '\\') {
                                                chars[rDNParser.end++] = rDNParser.readEscapedChar();
                                                cur = rDNParser.pos;
                                                rDNParser.pos = cur + 1;
                                                continue;
                                            }
                                            if (ch != '+' && ch != ',') {
                                                chars[rDNParser.end++] = ch;
                                                rDNParser.pos = cur + 1;
                                                continue;
                                            }
                                        }
                                        attValue = new String(chars, rDNParser.start, rDNParser.end - rDNParser.start);
                                        break;
                                    }
                                    // A run of spaces is copied through, and trimEnd records where
                                    // it began. If the run is followed by the end or a separator,
                                    // the spaces are dropped; otherwise they stay inside the
                                    // value. Example: "a b,O=x" keeps "a b", while "ab  ,O=x"
                                    // gives "ab".
                                    int spaceStart = rDNParser.end;
                                    rDNParser.trimEnd = spaceStart;
                                    cur++;
                                    rDNParser.pos = cur;
                                    rDNParser.end = spaceStart + 1;
                                    chars[spaceStart] = ' ';
                                    int next;
                                    while (true) {
                                        next = rDNParser.pos;
                                        if (next >= max) {
                                            break;
                                        }
                                        char[] chars1 = rDNParser.chars;
                                        if (chars1[next] != ' ') {
                                            break;
                                        }
                                        chars1[rDNParser.end++] = ' ';
                                        next++;
                                        rDNParser.pos = next;
                                    }
                                    char following;
                                    if (next == max || (following = rDNParser.chars[next]) == ',' || following == '+' || following == ';') {
                                        attValue = new String(rDNParser.chars, rDNParser.start, rDNParser.trimEnd - rDNParser.start);
                                        break;
                                    }
                                }
                            } else {
                                // A separator right after '=' gives an empty value.
                                attValue = "";
                            }
                            // Only the first CN counts, and case is ignored, so "cn" and "CN" both
                            // match. Other attributes are read only to step past them.
                            if ("cn".equalsIgnoreCase(attType)) {
                                break findCn;
                            }
                            // After a non-CN value, the next character must be ',', ';' or '+'.
                            // Anything else, or a separator with no attribute type after it,
                            // throws IllegalStateException.
                            int sepPos = rDNParser.pos;
                            if (sepPos >= max) {
                                break;
                            }
                            char sep = rDNParser.chars[sepPos];
                            if (sep != ',' && sep != ';' && sep != '+') {
                                throw new IllegalStateException("Malformed DN: " + dn);
                            }
                            sepPos++;
                            rDNParser.pos = sepPos;
                            attType = rDNParser.nextAttributeType();
                            if (attType == null) {
                                throw new IllegalStateException("Malformed DN: " + dn);
                            }
                        }
                    }
                    attValue = null;
                }
                if (attValue != null) {
                    // A CN value must meet the same rules as a DNS alternative name, wildcards
                    // included.
                    found = matchesDnsName(lowerHost, attValue);
                }
            }
        }
        return found;
    }

    /**
     * Collects the alternative names of one GeneralName type as strings, in certificate order.
     * Entries with fewer than two items, a null type or a null value are skipped. A certificate
     * without the extension, or one whose extension fails to parse, gives an empty list.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<?> names = certificate.getSubjectAlternativeNames();
            if (names == null) {
                return Collections.emptyList();
            }
            for (Object nameObj : names) {
                List<?> nameList = (List<?>) nameObj;
                if (nameList != null && nameList.size() >= 2) {
                    Integer foundType = (Integer) nameList.get(0);
                    if (foundType != null && foundType.intValue() == type) {
                        String altName = (String) nameList.get(1);
                        if (altName != null) {
                            result.add(altName);
                        }
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Compares a host with one certificate name. The host must already be lowercase, since only
     * the pattern is lowercased here. Both must be non-empty, must not start with '.', and must
     * not end with "..". Each then gets a trailing '.', so "example.com" and "example.com."
     * compare equal.
     */
    public static boolean matchesDnsName(String hostName, String dnsNameString) {
        String dnsName;
        if (hostName == null || hostName.length() == 0 || hostName.startsWith(".") || hostName.endsWith("..") || dnsNameString == null || dnsNameString.length() == 0 || dnsNameString.startsWith(".") || dnsNameString.endsWith("..")) {
            return false;
        }
        if (!hostName.endsWith(".")) {
            hostName = hostName + '.';
        }
        if (!dnsNameString.endsWith(".")) {
            dnsName = dnsNameString + '.';
        } else {
            dnsName = dnsNameString;
        }
        String lowerDnsName = dnsName.toLowerCase(Locale.US);
        if (!lowerDnsName.contains("*")) {
            // Without a '*' the match is exact after lowercasing. For example, "Example.COM" in
            // the certificate matches the host "example.com".
            return hostName.equals(lowerDnsName);
        }
        // A wildcard must come first, appear once, and not be the bare "*.". The host
        // must be at least as long as the pattern.
        if (!lowerDnsName.startsWith("*.") || lowerDnsName.indexOf('*', 1) != -1 || hostName.length() < lowerDnsName.length() || "*.".equals(lowerDnsName)) {
            return false;
        }
        // The suffix keeps its leading dot: "*.example.com." gives ".example.com.".
        String suffix = lowerDnsName.substring(1);
        if (!hostName.endsWith(suffix)) {
            return false;
        }
        // The wildcard may cover only one label. For "*.example.com.",
        // "a.example.com." matches because there is no dot before index 1. "a.b.example.com."
        // fails because there is a dot at index 1.
        int suffixStartIndexInHostname = hostName.length() - suffix.length();
        return suffixStartIndexInHostname <= 0 || hostName.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1;
    }

    @Override
    public final boolean verify(String name, SSLSession session) {
        try {
            return matchesHostname(name, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }
}
