/*
 * Supplies the shared run sequence for SDK API calls. execute resets the result DTO, runs the
 * subclass's own SDK check, validates the input DTO and only then hands both DTOs to the
 * connector, stopping at the first step that returns false. Subclasses provide the DTOs,
 * validator, API key and connector through the protected fields, and can build their SDK check
 * from the two helper checks here. Failed checks record their cause in the result DTO, and the
 * checks read SDK state from the CSPRepository and CSPContextManager singletons.
 */
package jp.cyvotec.sppay.sdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jp.cyvotec.sppay.sdk.common.CSPContextManager;
import jp.cyvotec.sppay.sdk.connector.CSPConnector;
import jp.cyvotec.sppay.sdk.constants.CSPSdkMode;
import jp.cyvotec.sppay.sdk.data.CSPRepository;
import jp.cyvotec.sppay.sdk.dto.CSPDto;
import jp.cyvotec.sppay.sdk.dto.CSPDtoUtilities;
import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;
import jp.cyvotec.sppay.sdk.validator.CSPValidator;

/**
 * SDKのAPIのベース抽象クラス
 * @param <I> フロントの入力DTO
 * @param <O> フロントの出力DTO
 */
public abstract class CSPApiBase<I extends CSPDto, O extends CSPResultDtoBase> implements CSPApi<I, O> {

    /** i/oDTO */
    protected I mCspDto = null;
    /**
     * execute calls initResultDto before the checks, validator or connector write to this DTO.
     */
    protected O mCspResultDto = null;

    /** コネクタ */
    protected CSPConnector mConnector = null;

    /** リクエストバリデータ */
    protected CSPValidator<I, O> mCspValidator = null;

    /** APIキー文字列 */
    protected String mApiKey = null;

    @Override
    public final I getDto() {
        return mCspDto;
    }

    @Override
    public final O getResultDto() {
        return mCspResultDto;
    }

    /**
     * Must be set before execute reaches exchange, which calls mConnector directly; a null
     * connector would throw NullPointerException there.
     */
    public final void setConnector(CSPConnector connector) {
        this.mConnector = connector;
    }

    @Override
    public final boolean execute() {

        // APIの戻り結果DTOを初期化する
        initResultDto();

        // API固有の内部SDKチェック(オーバーライド必須 )
        if (!isInnerSdkCheck()) {
            // 原因はセットされている
            return false;
        }

        // DTOバリデートチェック。
        if (!validateDto()) {
            // 原因はセットされている
            return false;
        }

        // API処理/結果セット
        return exchange();
    }

    /**
     * 通信結果(Dto設定後処理なし)
     * @return 処理結果
     */
    public boolean exchange() {
        // The connector gets the API key, the input DTO and the result DTO to fill; its boolean
        // becomes the result of execute.
        return mConnector.exchange(this.mApiKey, this.mCspDto, this.mCspResultDto);
    }

    /**
     * Dtoの応答結果を初期化する。
     */
    public abstract void initResultDto();

    /**
     * API固有の内部SDKチェックを行う。(オーバーライド必須 )
     * @return 処理結果
     */
    public abstract boolean isInnerSdkCheck();

    /**
     * DTOバリデートチェック
     */
    public boolean validateDto() {
        // The validator also gets the result DTO, so it can record why validation failed before
        // execute returns false.
        return mCspValidator.validate(mCspDto, mCspResultDto);
    }

    /**
     * 非通信系API用SDK内部インタフェースチェック。
     * @return true:チェックOK
     *         false:チェックNG(SDKコール中断)
     */
    public final boolean isConnectionLessApiInnerSdkCheck() {

        if (!isSdkInitialized()) {
            CSPDtoUtilities.setErrorSdkUnInitialized(mCspResultDto);
            return false;
        }

        return true;
    }

    /**
     * 通信系API用SDK内部インタフェースチェック。
     * @return true:チェックOK
     *         false:チェックNG(SDKコール中断)
     */
    public final boolean isConnectionApiInnerSdkCheck() {

        if (!isSdkInitialized()) {
            CSPDtoUtilities.setErrorSdkUnInitialized(mCspResultDto);
            return false;
        }

        // Checks run in the order initialization, network, access token, and the first failure
        // sets its error. In TEST_SDK mode the network check is skipped.
        if (!CSPSdkMode.TEST_SDK.equals(CSPRepository.getInstance().getMode())) {
            if (!isNetworkReachability()) {
                // ネットワークに接続されていない
                CSPDtoUtilities.setErrorNetworkUnConnected(mCspResultDto);
                return false;
            }
        }

        if (!hasCustomerAccessToken()) {
            // アクセストークンが未設定
            CSPDtoUtilities.setErrorAccessTokenUnSet(mCspResultDto);
            return false;
        }

        return true;
    }

    /**
     * レポジトリストレージから、アクセストークンが取得できるか
     */
    private boolean hasCustomerAccessToken() {
        return CSPRepository.getInstance().readAccessToken() != null;
    }

    /**
     * ネットワークが接続されているか
     * @return true:接続可能
     *         false: 接続不可
     */
    private boolean isNetworkReachability() {

        ConnectivityManager connMgr;
        NetworkInfo activeNetworkInfo;

        Context context = CSPContextManager.getInstance().getContext();
        // Without a stored context the network counts as unreachable, so the call fails with the
        // network error.
        if(context == null) {
            return false;
        }

        connMgr = (ConnectivityManager) CSPContextManager.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetworkInfo = connMgr.getActiveNetworkInfo();
        // True only when an active network exists and reports itself as connected.
        return !(null == activeNetworkInfo || !activeNetworkInfo.isConnected());
    }


    /**
     * SDK初期化済みチェック
     * @return true:初期化済み
     */
    private boolean isSdkInitialized() {
        // Initialized means an application id is stored and the mode is not NONE; if either is
        // missing, the check fails.
        return !(CSPRepository.getInstance().readApplicationId() == null ||
                CSPSdkMode.NONE == CSPRepository.getInstance().getMode());
    }
}
