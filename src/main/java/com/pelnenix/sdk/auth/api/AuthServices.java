package com.pelnenix.sdk.auth.api;

import android.app.Activity;

import c.c.c_2;
import c.f.a.b_2;
import c.f.b.i;
import c.l_2;

import com.pelnenix.sdk.auth.AuthErrorMapper.AuthError;
import com.pelnenix.sdk.auth.AuthState;
import com.pelnenix.sdk.log.Logger;

public interface AuthServices {
    AuthLog Companion = AuthLog.instance;

    /**
     * AuthEventPoster switches on these values. A new constant posts no event there unless a case
     * is added for it.
     */
    enum AuthOperation {
        SignIn,
        SignUp,
        SignOut,
        Refresh,
        Reset
    }

    enum AuthProvider {
        Pelnenix("email/password"),
        Facebook("Facebook"),
        Google("Google"),
        Anonymous("Anonymous");
        private final String label;

        private AuthProvider(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return this.label;
        }
    }

    Object refresh(AuthState authState, c_2<? super AuthError> continuation);

    Object resetPassword(String email, c_2<? super AuthError> continuation);

    Object signIn(AuthProvider authProvider, Credential credential, b_2<? super AuthError, l_2> onResult, c_2<? super AuthError> continuation);

    Object signOut(c_2<? super AuthError> continuation);

    Object signOut(Activity activity, c_2<? super AuthError> continuation);

    Object signOut(Boolean explicit, Activity activity, c_2<? super AuthError> continuation);

    Object signUp(AuthProvider authProvider, Credential credential, b_2<? super AuthError, l_2> onResult, c_2<? super AuthError> continuation);

    /**
     * Shared logger. Every call takes the next number from one process-wide counter, so entries
     * from all tags share a single sequence.
     */
    final class AuthLog {
        private static int count;
        static final AuthLog instance = new AuthLog();

        private AuthLog() {
        }

        /**
         * Uses the current count and then increments it. The first call gives "* AuthServices [0]:
         * " and the next gives "[1]".
         */
        private final String nextPrefix() {
            StringBuilder sb = new StringBuilder();
            sb.append("* AuthServices [");
            String sb2 = sb.append(count).toString();
            count = count+1;
            return sb2+ "]: ";
        }

        public final void log(String tag, String message) {
            i.b(tag, "tag");
            i.b(message, "message");
            // The line is tag, space, prefix, space, message. The prefix already ends in a space,
            // so two spaces come before the message.
            Logger.d(tag + " " + nextPrefix() + " " + message);
        }
    }

    final class Credential {
        private String email;
        private String password;
        private String source;

        public Credential(String email, String password, String source) {
            this.email = email;
            this.password = password;
            this.source = source;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getPassword() {
            return this.password;
        }

        public final String getSource() {
            return this.source;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Credential) {
                    Credential that = (Credential) obj;
                    if (i.a((Object) this.email, (Object) that.email) && i.a((Object) this.password, (Object) that.password) && i.a((Object) this.source, (Object) that.source)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Matches equals over all three fields. A null field contributes 0 before the next
         * multiply by 31.
         */
        @Override
        public int hashCode() {
            String emailValue = this.email;
            int result = (emailValue != null ? emailValue.hashCode() : 0) * 31;
            String passwordValue = this.password;
            int result2 = (result + (passwordValue != null ? passwordValue.hashCode() : 0)) * 31;
            String sourceValue = this.source;
            return result2 + (sourceValue != null ? sourceValue.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Credential(email=" + this.email + ", password=" + this.password + ", source=" + this.source + ")";
        }
    }

    /**
     * Default forms of signOut. Both end in the three-argument overload, so implementations
     * receive every sign-out through that one.
     */
    final class SignOutDefaults {
        public static Object signOut(AuthServices authServices, c_2<? super AuthError> continuation) {
            // Without an activity, the call passes a null activity.
            return authServices.signOut((Activity) null, continuation);
        }

        public static Object signOut(AuthServices authServices, Activity activity, c_2<? super AuthError> continuation) {
            // The explicit flag is derived from true, so default sign-outs count as explicit.
            return authServices.signOut(c.c.b.a.b_2.a(true), activity, continuation);
        }
    }
}
