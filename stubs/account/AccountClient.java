/*
 * Stand-in for the account (sign-in) service, which is not rebuilt here. It answers that nobody
 * has signed in; only a test's own call to setSignedInForTest changes that.
 */
package account;

public final class AccountClient {

    private static final AccountClient INSTANCE = new AccountClient();

    private boolean signedIn;

    private AccountClient() {
    }

    public static AccountClient getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isSignedIn() {
        return signedIn;
    }

    /** For tests only. */
    public synchronized void setSignedInForTest(final boolean isSignedIn) {
        signedIn = isSignedIn;
    }
}
