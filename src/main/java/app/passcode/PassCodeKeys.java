package app.passcode;

/**
 * Told the code once the user entered as many digits as the pass-code view asks for.
 */
public interface PassCodeKeys {
    void onPasswordEntered(String password);
}
