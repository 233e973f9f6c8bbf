/*
 * Completes the token Observable after a successful Firebase token fetch: it emits the token, or
 * an empty string when the result carries none, and then completes so that blockingFirst returns.
 */
package sk.jalvovan.jokes.network;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.GetTokenResult;

import io.reactivex.ObservableEmitter;

final class IdTokenSuccessListener<TResult> implements OnSuccessListener<GetTokenResult> {
  final ObservableEmitter emitter;

        @Override
        public final void onSuccess(GetTokenResult it) {
            String token = it.getToken();
            if(token == null){
              token = "";
            }
            emitter.onNext(token);
            emitter.onComplete();
        }

    IdTokenSuccessListener(ObservableEmitter emitter) {
        this.emitter = emitter;
        }
}
