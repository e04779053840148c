/*
 * Logout only passes the session id to the repository's setArticleLocal.
 */
package app.login

internal suspend fun LoginViewModel.logout(sessionId: String) {
    fanshipRepository.setArticleLocal(sessionId)
}
