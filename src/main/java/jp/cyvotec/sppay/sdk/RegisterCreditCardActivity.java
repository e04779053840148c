/*
 * Registers a payment card without showing a form. onCreate takes the card number, expiry,
 * security code and access token from the launching intent and hands them to registerCreditCard.
 * That method runs an AsyncTask that shows a non-cancelable spinner, runs SDK initialization,
 * access-token registration and card registration in the background, then copies the card result
 * into the same intent, sets the activity result and finishes. The progressDialog field links the
 * task's pre- and post-execute steps, and the activity also acts as the card API's delegate.
 */
package jp.cyvotec.sppay.sdk;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate;
import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditRegister;
import jp.cyvotec.sppay.sdk.api.customer.CSPCustomerAccessTokenRegister;
import jp.cyvotec.sppay.sdk.api.initialize.CSPSdkInitialize;
import jp.cyvotec.sppay.sdk.constants.CSPSdkMode;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;
import jp.cyvotec.sppay.sdk.dto.account.credit.CSPAccountCreditDto;
import jp.cyvotec.sppay.sdk.dto.customer.CSPCustomerAccessTokenRegisterDto;
import jp.cyvotec.sppay.sdk.dto.initialize.CSPSdkInitializeDto;
import jp.cyvotec.sppay.sdk.factory.CSPApiFactory;

public class RegisterCreditCardActivity extends androidx.appcompat.app.AppCompatActivity implements CSPAccountCreditDelegate {
    /**
     * KEY_ACC_NUM and KEY_EXPIRY are read as inputs in onCreate and written again as outputs in
     * onPostExecute, on the same intent.
     */
    public static final String KEY_ACC_NUM = "KEY_ACC_NUM";
    public static final String KEY_EXPIRY = "KEY_EXPIRY";
    public static final String KEY_CVV = "KEY_CVV";
    public static final String KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN";
    public static final String KEY_ENV = "KEY_ENV";
    /**
     * 登録結果：アカウントメソッド
     */
    public static final String KEY_ACC_METHOD = "KEY_ACC_METHOD";
    /**
     * 登録結果：カード種別
     */
    public static final String KEY_ACC_TYPE = "KEY_ACC_TYPE";
    /**
     * 登録結果：カードブランドID
     */
    public static final String KEY_CARD_COMPANY_ID = "KEY_CARD_COMPANY_ID";
    /**
     * 登録結果：カード属性コード
     */
    public static final String KEY_CARD_ATTR_CODE = "KEY_CARD_ATTR_CODE";
    /**
     * The names and string keys are crossed: this constant's key is "KEY_ERROR_MSG", while
     * KEY_ERROR_MSG uses "KEY_ERROR_MESSAGE", so callers reading the result must go through the
     * constants, not the literal names.
     */
    public static final String KEY_ERROR_CODE_MSG = "KEY_ERROR_MSG";
    public static final String KEY_ERROR_MSG = "KEY_ERROR_MESSAGE";

    /**
     * Created in onPreExecute and closed in onPostExecute; each registerCreditCard call replaces
     * it with a new dialog.
     */
    private ProgressDialog progressDialog;

    @SuppressLint("StaticFieldLeak")
    public void registerCreditCard(String card_number, String expires_date, String security_number, String token) {
        new AsyncTask<Void, Void, CSPAccountRegisterResultDto>() {
            @Override
            protected void onPreExecute() {
                progressDialog = new ProgressDialog(RegisterCreditCardActivity.this);
                progressDialog.setTitle(getApplicationContext().getResources().getString(R.string.title_dialog_register));
                progressDialog.setMessage(getResources().getString(R.string.message_dialog_register));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            protected CSPAccountRegisterResultDto doInBackground(Void... voids) {
                try {
                    CSPAccountRegisterResultDto resultDto = null;
                    // Passed to initAPI as the initialization parameter map; nothing is put into
                    // it, so it reaches the SDK empty.
                    Map<Object, Object> params = new HashMap<>();
                    // The steps run in order: SDK init, then access-token registration, then card
                    // registration. Each runs only if the previous execute returned true. If an
                    // earlier step fails, null is returned, and the result becomes RESULT_CANCELED.
                    boolean sdkInit = initAPI(params).execute();
                    if (sdkInit) {
                        CSPCustomerAccessTokenRegister customerAccessTokenRegister = CSPApiFactory.getApi(CSPCustomerAccessTokenRegister.class);
                        CSPCustomerAccessTokenRegisterDto accessTokenRegisterDto = customerAccessTokenRegister.getDto();
                        // The token must be on the DTO before execute, since execute validates the
                        // DTO and sends it as it stands.
                        accessTokenRegisterDto.setcAccessToken(token);
                        boolean result = customerAccessTokenRegister.execute();
                        if (result) {
                            CSPAccountCreditRegister accountCreditRegister = CSPApiFactory.getApi(CSPAccountCreditRegister.class);
                            final CSPAccountCreditDto dto = accountCreditRegister.getDto();
                            dto.setAccountType("01");
                            dto.setAccountNum(card_number);
                            dto.setCardAttributeJudgeType("2");
                            dto.setIsRequiredAuth(true);
                            dto.setExpiryDate(expires_date);
                            dto.setExpiryDateFlag(true);
                            dto.setCvv(security_number);
                            dto.setIsThreeDSecure(true);
                            // Lets the card API call back into showWebPage and dismissWebPage of
                            // this activity while it runs.
                            dto.setDelegate(RegisterCreditCardActivity.this);
                            // The boolean from this execute is not checked. The result DTO is read
                            // either way, so whatever result and error fields the API left in it
                            // reach onPostExecute.
                            accountCreditRegister.execute();
                            resultDto = accountCreditRegister.getResultDto();
                        }
                    }
                    return resultDto;
                } catch (Exception e) {
                }
                // Reached only when one of the steps throws; the exception is dropped and null
                // goes to onPostExecute.
                return null;
            }

            @Override
            protected void onPostExecute(CSPAccountRegisterResultDto resultDto) {
                progressDialog.cancel();
                progressDialog.dismiss();
                // The launching intent is reused as the result, so its input extras, including the
                // security code and access token, stay on it next to the outputs. The card number
                // and expiry are replaced by the values from the result DTO.
                Intent intent = getIntent();
                try {
                    // With a null resultDto, this first getter throws NullPointerException, which
                    // the catch turns into RESULT_CANCELED; no extras are added in that case.
                    intent.putExtra(KEY_ACC_METHOD, resultDto.getAccountMethod());
                    intent.putExtra(KEY_ACC_TYPE, resultDto.getAccountType());
                    intent.putExtra(KEY_CARD_COMPANY_ID, resultDto.getCardCompanyId());
                    intent.putExtra(KEY_CARD_ATTR_CODE, resultDto.getCardAttributeCode());
                    // FIXME: 暗号化したほうがよいのかも
                    intent.putExtra(KEY_ACC_NUM, resultDto.getAccountNum());
                    intent.putExtra(KEY_EXPIRY, resultDto.getExpiryDate());
                    intent.putExtra(KEY_ERROR_CODE_MSG, resultDto.getDevelopmentMessage());
                    intent.putExtra(KEY_ERROR_MSG, resultDto.getErrorMessage());
                    // RESULT_OK is set whenever a non-null result DTO came back, whatever the card
                    // registration's execute returned.
                    setResult(RESULT_OK, intent);
                } catch (Exception e) {
                    setResult(RESULT_CANCELED, intent);
                }
                finish();
            }
        }.execute();
    }

    @Override
    public void showWebPage(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void dismissWebPage(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String card_number = intent.getStringExtra(RegisterCreditCardActivity.KEY_ACC_NUM);
        String token = intent.getStringExtra(RegisterCreditCardActivity.KEY_ACCESS_TOKEN);
        // TODO: セキュリティナンバーの持たせ方どうするか
        String security_number = intent.getStringExtra(RegisterCreditCardActivity.KEY_CVV);
        String expires_date = intent.getStringExtra(RegisterCreditCardActivity.KEY_EXPIRY);
        registerCreditCard(card_number, expires_date, security_number, token);
    }

    /**
     * Builds and configures the initialization API but does not run it; the caller must call
     * execute on the returned object. KEY_ENV true selects TEST_R1 mode, and false or absent
     * selects RELEASE.
     */
    public CSPSdkInitialize initAPI(Map<Object, Object> param) {
        CSPSdkMode spSdkMode = CSPSdkMode.RELEASE;
        Intent intent = getIntent();
        boolean tempSdk = intent.getBooleanExtra(RegisterCreditCardActivity.KEY_ENV, false);
        if (tempSdk) {
            spSdkMode = CSPSdkMode.TEST_R1;
        } else {
            spSdkMode = CSPSdkMode.RELEASE;
        }
        CSPSdkInitialize sdkInit = CSPApiFactory.getApi(CSPSdkInitialize.class);
        sdkInit.getDto().setMode(spSdkMode);
        sdkInit.getDto().setApplicationContext(getBaseContext());
        CSPSdkInitializeDto sdkInitializeDto = sdkInit.getDto();
        sdkInitializeDto.setParam(param);
        return sdkInit;
    }
}
