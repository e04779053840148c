// Stands in for the payment SDK's jp.cyvotec.sppay.sdk.dto.account.credit.CSPAccountCreditDto (the SDK is not served).
package jp.cyvotec.sppay.sdk.dto.account.credit;

import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate;

/** The card to register. */
public class CSPAccountCreditDto {
    public String accountType;
    public String accountNum;
    public String cardAttributeJudgeType;
    public boolean isRequiredAuth;
    /** MMYY */
    public String expiryDate;
    public boolean expiryDateFlag;
    public String cvv;
    public boolean isThreeDSecure;
    public CSPAccountCreditDelegate delegate;

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setCardAttributeJudgeType(String cardAttributeJudgeType) {
        this.cardAttributeJudgeType = cardAttributeJudgeType;
    }

    public void setIsRequiredAuth(boolean isRequiredAuth) {
        this.isRequiredAuth = isRequiredAuth;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setExpiryDateFlag(boolean expiryDateFlag) {
        this.expiryDateFlag = expiryDateFlag;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setIsThreeDSecure(boolean isThreeDSecure) {
        this.isThreeDSecure = isThreeDSecure;
    }

    public void setDelegate(CSPAccountCreditDelegate delegate) {
        this.delegate = delegate;
    }
}
