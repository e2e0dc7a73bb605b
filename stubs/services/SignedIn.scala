// Stand-in for the sign-in service, which this project does not have: the user name comes from the
// request's HTTP Basic credentials, with no password check, and is "anonymous" without them.
package services

import play.api.mvc.RequestHeader

object SignedIn {
  def user(request: RequestHeader): String = request.headers.get("Authorization").filter(_.startsWith("Basic "))
    .map(h => new String(java.util.Base64.getDecoder.decode(h.drop(6).trim), "UTF-8").takeWhile(_ != ':'))
    .getOrElse("anonymous")
}
