// Stands in for the payment SDK's jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditRegister
// (the SDK is not served). It checks the card in this process and makes no payment and no call to
// a card company; the card company's 3-D Secure page (shown through the delegate) is left out.
package jp.cyvotec.sppay.sdk.api.account.credit;

import java.util.Calendar;

import jp.cyvotec.sppay.sdk.api.customer.CSPCustomerAccessTokenRegister;
import jp.cyvotec.sppay.sdk.api.initialize.CSPSdkInitialize;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;
import jp.cyvotec.sppay.sdk.dto.account.credit.CSPAccountCreditDto;

/**
 * Registers a credit card: the number must pass the Luhn check, the expiry (MMYY) must not be
 * past and the security code must have 3 or 4 digits. Errors: E500001 SDK not started, E500009
 * no customer token, E110013 bad number, E510002 refused with G83 (expiry) or G44 (security code).
 */
public class CSPAccountCreditRegister {
    private final CSPAccountCreditDto dto = new CSPAccountCreditDto();
    private final CSPAccountRegisterResultDto result = new CSPAccountRegisterResultDto();

    public CSPAccountCreditDto getDto() {
        return dto;
    }

    public CSPAccountRegisterResultDto getResultDto() {
        return result;
    }

    public boolean execute() {
        String number = dto.accountNum == null ? "" : dto.accountNum;
        if (!CSPSdkInitialize.isStarted()) return fail("E500001", null);
        if (CSPCustomerAccessTokenRegister.registeredToken() == null) return fail("E500009", null);
        if (!number.matches("\\d{14,16}") || !luhn(number)) return fail("E110013", null);
        String expiry = dto.expiryDate == null ? "" : dto.expiryDate;
        if (!expiry.matches("(0[1-9]|1[0-2])\\d\\d") || expired(expiry)) return fail("E510002", "G83");
        if (dto.cvv == null || !dto.cvv.matches("\\d{3,4}")) return fail("E510002", "G44");
        result.accountType = dto.accountType;
        result.accountMethod = "1";
        result.cardCompanyId = brand(number);
        result.cardAttributeCode = "1";
        result.accountNum = number.substring(0, number.length() - 4).replaceAll("\\d", "*") + number.substring(number.length() - 4);
        result.expiryDate = "20" + expiry.substring(2) + expiry.substring(0, 2);
        return true;
    }

    private boolean fail(String code, String detail) {
        result.developmentMessage = code;
        result.errorMessage = detail == null ? code : code + " " + detail;
        return false;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static boolean expired(String mmyy) {
        Calendar now = Calendar.getInstance();
        int year = 2000 + Integer.parseInt(mmyy.substring(2));
        int month = Integer.parseInt(mmyy.substring(0, 2));
        return year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    /** The card company by the number's first digits: VISA, Mastercard, JCB, American Express, others. */
    private static String brand(String number) {
        if (number.startsWith("4")) return "VISA";
        if (number.matches("5[1-5].*")) return "MASTER";
        if (number.startsWith("35")) return "JCB";
        if (number.startsWith("34") || number.startsWith("37")) return "AMEX";
        return "OTHER";
    }
}
