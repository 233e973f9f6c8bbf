/*
 * Builds the TLS pieces an HTTP client needs from a list of certificate files in the app's assets.
 * The constructor runs in a fixed order: first the composite trust manager, because the SSLContext
 * is initialized with it, then the context's socket factory, then the hostname verifier. The trust
 * manager accepts a server chain that the platform's default trust store accepts and otherwise
 * retries against a key store holding the asset certificates. The hostname verifier also requires
 * the standard host name check to pass and a peer certificate's public key to match one from the
 * assets. Getters expose the socket factory together with the matching trust manager.
 */
package sk.jalvovan.jokes.network;

import android.content.Context;

import com.annimon.stream.Stream;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

public class SslConfigurator {

    /**
     * Holds exactly one element, the composite manager built in initTrustManagers.
     */
    private TrustManager[] trustManagers;
    private Context context;
    private HostnameVerifier hostnameVerifier;
    private SSLSocketFactory socketFactory;
    private ArrayList<String> certificateList;

    /**
     * A NoSuchAlgorithmException or KeyManagementException is only printed, leaving socketFactory
     * and hostnameVerifier null, so those getters return null after a failed setup.
     */
    public SslConfigurator(Context context, ArrayList<String> certificateList) {
        try {
            this.context = context;
            this.certificateList = certificateList;
            initTrustManagers();
            SSLContext sslContext = createSslContext();
            storeSocketFactory(sslContext);
            setupHostnameVerifier(certificateList);
        } catch (NoSuchAlgorithmException |KeyManagementException e) {
            e.printStackTrace();
        }
    }

    // Accepts the peer only if its certificate is issued for the host name and one of its
    // certificates carries a public key of the pinned asset certificates.
    private void setupHostnameVerifier(ArrayList<String> certificateList) {
        // The asset certificates are reopened and parsed on every verification, and a file that
        // cannot be read or parsed is skipped after its error is printed.
        hostnameVerifier = (hostname, sslSession) -> {
            final ArrayList<PublicKey> pinnedKeys = new ArrayList<>();
            Stream.of(certificateList).forEach(certificateName -> {
                try (InputStream inputStream = context.getResources().getAssets()
                        .open(certificateName)) {
                    final X509Certificate x509Certificate = (X509Certificate) CertificateFactory
                            .getInstance("X.509").generateCertificate(inputStream);
                    pinnedKeys.add(x509Certificate.getPublicKey());
                } catch (final IOException | CertificateException e) {
                    e.printStackTrace();
                }
            });
            // If no asset certificate loads, pinnedKeys stays empty and no host passes.
            try {
                // The result is true when the certificate names the host and at least one peer
                // certificate's public key equals a pinned key.
                return OkHostnameVerifier.INSTANCE.verify(hostname, sslSession) && Stream
                        .of(sslSession.getPeerCertificates())
                        .filter(cert -> pinnedKeys.contains(cert.getPublicKey())).count() > 0;
            } catch (final IOException e) {
                // getPeerCertificates signals an unverified peer with SSLPeerUnverifiedException,
                // an IOException, so that case also ends as false.
                e.printStackTrace();
            }
            return false;
        };
    }

    private SSLContext createSslContext() throws NoSuchAlgorithmException, KeyManagementException {
        // Null key managers let the installed provider use its defaults; the composite trust
        // manager built earlier decides server trust for sockets from this context.
        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustManagers, new SecureRandom());
        sslContext.getSocketFactory();
        return sslContext;
    }

    private void storeSocketFactory(SSLContext sslContext) {
        socketFactory = sslContext.getSocketFactory();
    }

    private void initTrustManagers() {
        // A null key store makes the factory use the platform's default trusted certificates.
        final X509TrustManager platformTrustManager = loadTrustManager(null);
        // Null when no asset certificate could be loaded; then there is no fallback and a platform
        // rejection stands.
        final KeyStore pinnedKeyStore = loadPinnedKeyStore();
        final X509TrustManager pinnedTrustManager =
                pinnedKeyStore != null ? loadTrustManager(pinnedKeyStore) : null;
        trustManagers = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
                        // Client chains are checked only against the platform store, never against
                        // the asset certificates.
                        if (platformTrustManager == null) {
                            throw new CertificateException("No trust manager available");
                        }
                        platformTrustManager.checkClientTrusted(chain, authType);
                    }

                    @Override
                    public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
                        // For example, a server chain from a private CA that the platform store
                        // rejects still passes if that CA's certificate is among the asset files;
                        // otherwise the fallback's exception propagates.
                        try {
                            if (platformTrustManager == null) {
                                throw new CertificateException("No trust manager available");
                            }
                            platformTrustManager.checkServerTrusted(chain, authType);
                        } catch (CertificateException e) {
                            if (pinnedTrustManager == null) {
                                throw e;
                            }
                            pinnedTrustManager.checkServerTrusted(chain, authType);
                        }
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        // The issuers of both managers are joined, platform issuers first, without
                        // removing duplicates.
                        final ArrayList<X509Certificate> issuers = new ArrayList<>();
                        if (platformTrustManager != null) {
                            for (X509Certificate issuer : platformTrustManager.getAcceptedIssuers()) {
                                issuers.add(issuer);
                            }
                        }
                        if (pinnedTrustManager != null) {
                            for (X509Certificate issuer : pinnedTrustManager.getAcceptedIssuers()) {
                                issuers.add(issuer);
                            }
                        }
                        return issuers.toArray(new X509Certificate[0]);
                    }
                }
        };
    }

    /**
     * Returns null for a null or empty list, or when no listed asset yields a certificate; each
     * loaded certificate is stored under its file name as the alias.
     */
    private KeyStore loadPinnedKeyStore() {
        if (certificateList == null || certificateList.isEmpty()) {
            return null;
        }
        try {
            final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, which must happen before entries can be
            // set.
            keyStore.load(null, null);
            final CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (String certificateName : certificateList) {
                InputStream inputStream = null;
                try {
                    inputStream = context.getResources().getAssets().open(certificateName);
                    keyStore.setCertificateEntry(certificateName, factory.generateCertificate(inputStream));
                } catch (final IOException | CertificateException e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (final IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return keyStore.size() > 0 ? keyStore : null;
        } catch (final GeneralSecurityException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first X509TrustManager that the default-algorithm factory produces for the given
     * store, or null if there is none or setup throws.
     */
    private static X509TrustManager loadTrustManager(KeyStore keyStore) {
        try {
            final TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (final GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }

    /**
     * Returns the composite manager that the socket factory checks against, so the two can be
     * handed to a client together.
     */
    public X509TrustManager getTrustManager() {
        return (X509TrustManager) trustManagers[0];
    }
}
