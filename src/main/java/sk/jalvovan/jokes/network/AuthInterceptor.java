/*
 * Adds authentication headers to each outgoing OkHttp request: a Basic credential built from the
 * AppConfig server username and password, a Firebase ID token for the current user, and the
 * device's Android ID. The token comes from Firebase Task callbacks bridged into an Observable.
 * With no current user it first signs in anonymously, then asks the user for an ID token, and a
 * failure at either step emits an empty string. intercept holds the calling thread until that
 * Observable delivers its first value. The static forward methods let the callbacks reach the
 * private emitters.
 */
package sk.jalvovan.jokes.network;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import sk.jalvovan.jokes.constants.AppConfig;
import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;

public final class AuthInterceptor implements Interceptor {
  private final Context context;
  private final UserProfileChecker userProvider;
  private final FirebaseAuthHolder firebase;
  private final AppConfig appConfig;

  public AuthInterceptor(Context context,
      UserProfileChecker userProvider,
      FirebaseAuthHolder firebase,
      AppConfig appConfig) {
    super();
    this.context = context;
    this.userProvider = userProvider;
    this.firebase = firebase;
    this.appConfig = appConfig;
  }


  /**
   * On success it continues to the ID-token step; on failure it emits an empty token so the
   * waiting request can go on.
   */
  private final void signInAnonymously(ObservableEmitter<String> emitter) {
    firebase.getAuth()
        .signInAnonymously()
        .addOnSuccessListener(res -> AuthInterceptor.forwardFirebaseToken(AuthInterceptor.this, emitter))
        .addOnFailureListener(it -> AuthInterceptor.forwardEmptyToken(AuthInterceptor.this, emitter));
  }

  private final String getAndroidId() {
    return Settings.Secure.getString(context.getContentResolver(),
        Settings.Secure.ANDROID_ID);
  }

  // Blocks until a Firebase ID token (or an empty one on failure) has been emitted.
  private final String fetchUserToken() {
    // The subscribe callback and delivery run on the main thread, while blockingFirst holds the
    // calling thread until the first string arrives.
    return Observable.create(new ObservableOnSubscribe<String>() {
      @Override public final void subscribe(ObservableEmitter<String> it) {
        if (getUserProvider().getCurrentUser() == null) {
          forwardSignIn(AuthInterceptor.this, it);
        } else {
          forwardFirebaseToken(AuthInterceptor.this, it);
        }
      }
    }).subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread()).blockingFirst();
  }

  /**
   * Credentials.basic joins username and password with a colon, encodes them in Base64 and adds
   * the "Basic " prefix.
   */
  private final String buildBasicAuth() {
    String credentials = Credentials.basic(this.appConfig.getServerUsername(),
        this.appConfig.getServerPassword());
    return credentials;
  }

  private final void emitEmptyToken(ObservableEmitter<String> emitter) {
    emitter.onNext("");
    emitter.onComplete();
  }

  /**
   * getIdToken(false) reuses a cached token unless it has expired; success emits through
   * IdTokenSuccessListener and failure emits an empty string.
   */
  private final void emitFirebaseIdToken(ObservableEmitter<String> emitter) {
    FirebaseUser user = userProvider.getCurrentUser();
    Task idTask;
    Task listenerTask;
    if (user != null && ((idTask = user.getIdToken(false)) != null && (listenerTask = idTask.addOnSuccessListener((new IdTokenSuccessListener(emitter))) ) != null)) {
      listenerTask.addOnFailureListener(it -> forwardEmptyToken(AuthInterceptor.this, emitter));

    }
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request.Builder requestBuilder = chain.request().newBuilder();
    requestBuilder.addHeader("Authorization", buildBasicAuth());
    // The token call may wait on a network sign-in, so each request is held here until a token or
    // an empty string is ready.
    requestBuilder.addHeader("User-Authorization", fetchUserToken());
    requestBuilder.addHeader("Device-ID", getAndroidId());
    Response response = chain.proceed(requestBuilder.build());
    return response;
  }

  /**
   * Static bridges from the lambdas and listeners to the private sign-in and emit steps; each one
   * just forwards its emitter.
   */
  public static final void forwardSignIn(AuthInterceptor authInterceptor, ObservableEmitter emitter) {
    authInterceptor.signInAnonymously(emitter);
  }

  public static final void forwardEmptyToken(AuthInterceptor authInterceptor, ObservableEmitter emitter) {
    authInterceptor.emitEmptyToken(emitter);
  }

  public static final void forwardFirebaseToken(AuthInterceptor authInterceptor, ObservableEmitter emitter) {
    authInterceptor.emitFirebaseIdToken(emitter);
  }

  public final UserProfileChecker getUserProvider() {
    return userProvider;
  }
}
