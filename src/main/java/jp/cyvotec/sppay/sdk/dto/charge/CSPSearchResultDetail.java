/*
 * Carries one result of a charge search: merchant, terminal and app identifiers, the payment
 * amount with its installment or bonus plan, and the card approval number. It also holds details
 * of the original transaction, plus status and error text. It is a plain mutable holder: every
 * field starts null, each setter stores its argument as given and each getter returns it
 * unchanged. Nothing is validated or derived. Because it is Serializable, an instance can be
 * passed whole between components that use Java serialization.
 */
package jp.cyvotec.sppay.sdk.dto.charge;

import java.io.Serializable;
import java.util.List;

/**
 * The nested CSPBonusInfo list is serialized together with the flat fields. CSPBonusInfo and the
 * list implementation must be serializable, or writeObject fails with NotSerializableException.
 */
public class CSPSearchResultDetail implements Serializable {
    /**
     * Declared explicitly so serialized instances stay readable after compatible class changes.
     * Changing this value makes data serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2105447176356206786L;

    /**
     * 加盟店識別ID
     */
    private String merchantId = null;

    /**
     * 加盟店ユーザID
     */
    private String merchantUserId = null;

    /**
     * 端末ID
     */
    private String terminalId = null;

    /**
     * 加盟店送信日時
     */
    private String terminalSendDate = null;

    /**
     * 加盟店取引ID
     */
    private String terminalTransactionId = null;

    /**
     * 決済事業者ID
     */
    private String payEnterpriserId = null;

    /**
     * 決済ユニットID
     */
    private String settlementUnitId = null;

    /**
     * アプリID
     */
    private String appId = null;

    /**
     * 認証方式
     */
    private String accountMethod = null;

    /**
     * 売上方式
     */
    private String acqCode = null;

    /**
     * 銀行コード
     */
    private String bankCode = null;

    /**
     * 支店コード
     */
    private String branchCode = null;

    /**
     * 決済金額
     */
    private Integer amount = null;

    /**
     * 決済種別
     */
    private String accountType = null;

    /**
     * 分割方式
     */
    private String paymentType = null;

    /**
     * 初回支払予定月
     */
    private String startPaymentMonthFrom = null;

    /**
     * 分割回数
     */
    private Integer revolvingCount = null;

    /**
     * 分割支払金額リスト
     */
    private List<Integer> revolvingAmount = null;

    /**
     * ボーナス初回支払金額
     */
    private Integer initialAmount = null;

    /**
     * ボーナス支払予定月
     */
    private String bonusMonth = null;

    /**
     * 毎回金額
     */
    private Integer amountPerBonus = null;

    /**
     * ボーナス回数
     */
    private Integer bonusFreq = null;

    /**
     * ボーナス分割支払情報
     */
    private List<CSPBonusInfo> bonusInfo = null;

    /**
     * カード会社承認番号
     */
    private String approvalNum = null;

    /**
     * 課金処理ID
     */
    private String chargeProcessingId = null;

    /**
     * 相手先ｼｽﾃﾑ処理日時
     */
    private String facedSystemProcessingDate = null;

    /**
     * 元取引情報端末ID
     */
    private String salesTerminalId = null;

    /**
     * 元取引情報元取引端末取引ID
     */
    private String salesTerminalTransactionId = null;

    /**
     * 元取引情報元取引加盟店取引ID
     */
    private String salesMerchantTransactionId = null;

    /**
     * 元取引情報決済取引ID
     */
    private String paymentTransactionId = null;

    /**
     * 元取引情報決済金額
     */
    private Integer salesAmount = null;

    /**
     * 元取引情報処理区分
     */
    private String dealType = null;

    /**
     * 元取引情報状態
     */
    private String status = null;

    /**
     * 元取引情報返金額
     */
    private Integer refundedAmount = null;

    /**
     * 元取引情報処理日時
     */
    private String processingDate = null;

    /**
     * 元取引情報取引ID
     */
    private String transactionId = null;

    /**
     * 元取引情報返金区分
     */
    private Boolean refundFlag = null;

    /**
     * ステータスコード
     */
    private Integer statusCode = null;

    /**
     * エラーメッセージ
     */
    private String errorMessage = null;

    /**
     * 開発者向けメッセージ
     */
    private String developmentMessage = null;

    /**
     * その他の情報
     */
    private String moreInfo = null;

    /**
     * Leaves every field null, and callers fill the object through the setters. Java serialization
     * restores the fields without calling this constructor.
     */
    public CSPSearchResultDetail() {
    }

    /**
     * Like every getter here, returns null until the matching setter has been called with a value.
     */
    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(String merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    /**
     * Date and time values are kept as raw strings, with no format parsed or checked, so whatever
     * string was set comes back unchanged.
     */
    public String getTerminalSendDate() {
        return terminalSendDate;
    }

    public void setTerminalSendDate(String terminalSendDate) {
        this.terminalSendDate = terminalSendDate;
    }

    public String getTerminalTransactionId() {
        return terminalTransactionId;
    }

    public void setTerminalTransactionId(String terminalTransactionId) {
        this.terminalTransactionId = terminalTransactionId;
    }

    public String getPayEnterpriserId() {
        return payEnterpriserId;
    }

    public void setPayEnterpriserId(String payEnterpriserId) {
        this.payEnterpriserId = payEnterpriserId;
    }

    public String getSettlementUnitId() {
        return settlementUnitId;
    }

    public void setSettlementUnitId(String settlementUnitId) {
        this.settlementUnitId = settlementUnitId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAccountMethod() {
        return accountMethod;
    }

    public void setAccountMethod(String accountMethod) {
        this.accountMethod = accountMethod;
    }

    public String getAcqCode() {
        return acqCode;
    }

    public void setAcqCode(String acqCode) {
        this.acqCode = acqCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    /**
     * Codes are held as strings, so leading zeros in bank and branch codes are preserved.
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    /**
     * Amounts are boxed Integer so that an absent value stays null. Unboxing an unset result, as
     * in int a = getAmount(), throws NullPointerException.
     */
    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getStartPaymentMonthFrom() {
        return startPaymentMonthFrom;
    }

    /**
     * Stored as given, with no format or range check.
     */
    public void setStartPaymentMonthFrom(String startPaymentMonthFrom) {
        this.startPaymentMonthFrom = startPaymentMonthFrom;
    }

    public Integer getRevolvingCount() {
        return revolvingCount;
    }

    /**
     * Nothing ties revolvingCount to the size of revolvingAmount. A count of 3 with a two-element
     * list is stored as is.
     */
    public void setRevolvingCount(Integer revolvingCount) {
        this.revolvingCount = revolvingCount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object.
     */
    public List<Integer> getRevolvingAmount() {
        return revolvingAmount;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here. Passing null clears the value.
     */
    public void setRevolvingAmount(List<Integer> revolvingAmount) {
        this.revolvingAmount = revolvingAmount;
    }

    public Integer getInitialAmount() {
        return initialAmount;
    }

    public void setInitialAmount(Integer initialAmount) {
        this.initialAmount = initialAmount;
    }

    public String getBonusMonth() {
        return bonusMonth;
    }

    public void setBonusMonth(String bonusMonth) {
        this.bonusMonth = bonusMonth;
    }

    public Integer getAmountPerBonus() {
        return amountPerBonus;
    }

    public void setAmountPerBonus(Integer amountPerBonus) {
        this.amountPerBonus = amountPerBonus;
    }

    public Integer getBonusFreq() {
        return bonusFreq;
    }

    /**
     * Bonus fields are not checked against each other or against bonusInfo. No totals such as
     * amountPerBonus times bonusFreq are computed.
     */
    public void setBonusFreq(Integer bonusFreq) {
        this.bonusFreq = bonusFreq;
    }

    /**
     * Shares the stored list in the same way as getRevolvingAmount, and its CSPBonusInfo elements
     * are not copied.
     */
    public List<CSPBonusInfo> getBonusInfo() {
        return bonusInfo;
    }

    /**
     * Stores the reference as given, so an empty list and null stay distinct.
     */
    public void setBonusInfo(List<CSPBonusInfo> bonusInfo) {
        this.bonusInfo = bonusInfo;
    }

    public String getApprovalNum() {
        return approvalNum;
    }

    public void setApprovalNum(String approvalNum) {
        this.approvalNum = approvalNum;
    }

    public String getChargeProcessingId() {
        return chargeProcessingId;
    }

    public void setChargeProcessingId(String chargeProcessingId) {
        this.chargeProcessingId = chargeProcessingId;
    }

    public String getFacedSystemProcessingDate() {
        return facedSystemProcessingDate;
    }

    public void setFacedSystemProcessingDate(String facedSystemProcessingDate) {
        this.facedSystemProcessingDate = facedSystemProcessingDate;
    }

    public String getSalesTerminalId() {
        return salesTerminalId;
    }

    public void setSalesTerminalId(String salesTerminalId) {
        this.salesTerminalId = salesTerminalId;
    }

    public String getSalesTerminalTransactionId() {
        return salesTerminalTransactionId;
    }

    public void setSalesTerminalTransactionId(String salesTerminalTransactionId) {
        this.salesTerminalTransactionId = salesTerminalTransactionId;
    }

    public String getSalesMerchantTransactionId() {
        return salesMerchantTransactionId;
    }

    public void setSalesMerchantTransactionId(String salesMerchantTransactionId) {
        this.salesMerchantTransactionId = salesMerchantTransactionId;
    }

    public String getPaymentTransactionId() {
        return paymentTransactionId;
    }

    public void setPaymentTransactionId(String paymentTransactionId) {
        this.paymentTransactionId = paymentTransactionId;
    }

    public Integer getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(Integer salesAmount) {
        this.salesAmount = salesAmount;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * amount, salesAmount and refundedAmount are not related to each other here. A refunded amount
     * larger than the sale is stored without any check.
     */
    public Integer getRefundedAmount() {
        return refundedAmount;
    }

    public void setRefundedAmount(Integer refundedAmount) {
        this.refundedAmount = refundedAmount;
    }

    public String getProcessingDate() {
        return processingDate;
    }

    public void setProcessingDate(String processingDate) {
        this.processingDate = processingDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Boolean rather than boolean, so there are three states: true, false, and null when the flag
     * was never set. Testing an unset value in an if statement unboxes it and throws
     * NullPointerException.
     */
    public Boolean getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(Boolean refundFlag) {
        this.refundFlag = refundFlag;
    }

    /**
     * Holds whatever value was set. Nothing here links it to errorMessage or marks the result as
     * failed.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getDevelopmentMessage() {
        return developmentMessage;
    }

    public void setDevelopmentMessage(String developmentMessage) {
        this.developmentMessage = developmentMessage;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    /**
     * Like every other setter, it only assigns the field and has no other effect.
     */
    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }
}
