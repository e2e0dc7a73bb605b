/*
 * Shared lookup that runs f on the document with that id, or answers 404 "<what> not found".
 */
import play.api.libs.json.{JsObject, Json}
import play.api.mvc.{Result, Results}

package object api {
  def found(docs: services.Docs, id: String, what: String)(f: JsObject => Result): Result =
    docs.get(id).map(f).getOrElse(Results.NotFound(Json.obj("status" -> s"$what not found")))
}
