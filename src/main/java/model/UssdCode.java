package model;

/**
 * One USSD code of an operator: what it does and the string to dial.
 */
public class UssdCode {
    private final String name;
    private final String code;

    public UssdCode(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
