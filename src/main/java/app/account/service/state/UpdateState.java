package app.account.service.state;

/**
 * The user check's answer ("resultData" of /v1/user/check), parsed by AppApi.checkUser.
 */
public class UpdateState {
}
