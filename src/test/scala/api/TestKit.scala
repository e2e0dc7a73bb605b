/*
 * Drives the application in tests through its routes. go builds a request with a Host header and
 * optional Basic credentials; code, json, upload and uploaded wrap it to give a status, checked
 * JSON or an upload's id. The lazy server starts on first use, so helpers touch it before routing.
 */
package api

import scala.concurrent.Future
import org.junit.Assert.assertEquals
import play.api.libs.json._
import play.api.http.Writeable
import play.api.mvc._
import play.api.test._
import play.api.test.Helpers._

/** One server of this application for the whole test run, on a free local port; requests go through conf/routes. */
object TestKit {
  /**
   * Binding port 0 lets the system pick a free port; the socket is closed so the server can bind
   * it.
   */
  lazy val port = { val s = new java.net.ServerSocket(0); try s.getLocalPort finally s.close() }
  lazy val server = { val s = TestServer(port, FakeApplication()); s.start(); s }

  def go(verb: String, path: String, body: JsValue = null, user: String = null): Future[Result] = {
    server
    // Any user is sent with the fixed password "pw".
    val r = FakeRequest(verb, path).withHeaders(HOST -> s"localhost:$port").withHeaders(Option(user).map(u => AUTHORIZATION -> ("Basic " + java.util.Base64.getEncoder.encodeToString(s"$u:pw".getBytes))).toSeq: _*)
    // route gives None when no route matches, and .get then throws.
    if (body == null) route(r).get else route(r.withJsonBody(body)).get
  }

  def code(verb: String, path: String, body: JsValue = null, user: String = null): Int = status(go(verb, path, body, user))

  def json(verb: String, path: String, body: JsValue = null, user: String = null): JsValue = {
    val r = go(verb, path, body, user)
    // Any status other than 200 fails the test, with the body as the message.
    assertEquals(contentAsString(r), 200, status(r))
    contentAsJson(r)
  }

  def upload(path: String, data: String, name: String = "a.txt", contentType: String = "text/plain", part: String = "File"): Future[Result] = {
    server
    // The multipart body is written by hand with boundary XX, and the Writeable's content type
    // names the same boundary.
    route(FakeRequest(POST, path).withBody((s"--XX\r\nContent-Disposition: form-data; " +
      s"""name="$part"; filename="$name"\r\nContent-Type: $contentType\r\n\r\n$data\r\n--XX--\r\n""").getBytes("UTF-8"))
    )(new Writeable[Array[Byte]](b => b, Some("multipart/form-data; boundary=XX"))).get
  }

  def uploaded(data: String, name: String = "a.txt", contentType: String = "text/plain", path: String = "/api/files"): String =
    (contentAsJson(upload(path, data, name, contentType)) \ "id").as[String]

  def viaRef(handler: HandlerRef[_], request: FakeRequest[AnyContentAsEmpty.type] = FakeRequest()): Future[Result] =
    // This skips routing, and the cast needs the handler to be an EssentialAction.
    call(handler.handler.asInstanceOf[EssentialAction], request)
}
