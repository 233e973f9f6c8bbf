/*
 * Fetches the FirebaseAuth singleton once, when the holder is built, and hands it out unchanged.
 */
package sk.jalvovan.jokes.network.firebase;

import com.google.firebase.auth.FirebaseAuth;

public final class FirebaseAuthHolder {
	private final FirebaseAuth auth = FirebaseAuth.getInstance();

	public final FirebaseAuth getAuth() {
		return auth;
	}
}
