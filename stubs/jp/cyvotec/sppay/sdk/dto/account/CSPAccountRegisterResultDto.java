// Stands in for the payment SDK's jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto (the SDK is not served).
package jp.cyvotec.sppay.sdk.dto.account;

/**
 * The outcome of a card registration: the registered card, or an error code (developmentMessage,
 * "E…") with its detail (errorMessage, holding the card company's "G…" code where there is one).
 */
public class CSPAccountRegisterResultDto {
    public String accountMethod;
    public String accountType;
    public String cardCompanyId;
    public String cardAttributeCode;
    public String accountNum;
    public String expiryDate;
    public String developmentMessage;
    public String errorMessage;

    public String getAccountMethod() {
        return accountMethod;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getCardCompanyId() {
        return cardCompanyId;
    }

    public String getCardAttributeCode() {
        return cardAttributeCode;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getDevelopmentMessage() {
        return developmentMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
