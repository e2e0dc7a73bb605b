/*
 * Keeps an in-memory registry of extractors and a list of extraction requests, each a Docs store
 * keyed by generated id. register adds or refreshes an extractor under its name. submitByType
 * matches a file's content type against each extractor's declared file types and records one
 * "Processing" request per match. done closes a file's open requests for one extractor, and status
 * sums them up as "None", "Processing" or "Done".
 */
package services

import play.api.libs.json._
import models.UUID

/** Registered extractors and the requests made to them; extractors find their work in the request list. */
object ExtractionQueue {
  val extractors = new Docs
  val requests = new Docs

  def register(info: JsObject, server: String): String = synchronized {
    val name = (info \ "name").as[String]
    val old = extractors.all.find(e => (e \ "name").as[String] == name)
    val id = old.map(o => (o \ "id").as[String]).getOrElse(UUID.generate().stringify)
    extractors.put(id, info ++ Json.obj("id" -> id, "servers" -> (old.toSeq.flatMap(Docs.strings(_, "servers")) :+ server).distinct))
    id
  }

  /**
   * An extractor without process.file yields Nil and so matches no file.
   */
  def types(extractor: JsObject): Seq[String] = (extractor \ "process" \ "file").asOpt[Seq[String]].getOrElse(Nil)

  def submit(file: JsObject, flags: String, takes: String => Boolean): Seq[String] = {
    val names = extractors.all.filter(types(_).exists(takes)).map(e => (e \ "name").as[String])
    for (name <- names) {
      val id = UUID.generate().stringify
      requests.put(id, Json.obj("id" -> id, "file_id" -> file \ "id", "filename" -> file \ "filename", "extractor" -> name,
        "flags" -> flags, "start" -> Docs.now(), "end" -> JsNull, "status" -> "Processing"))
    }
    names
  }

  def submitByType(file: JsObject, flags: String): Seq[String] = {
    val contentType = (file \ "content-type").as[String]
    submit(file, flags, t => t == contentType || t == "*" || t.endsWith("/*") && t.dropRight(1) == contentType.takeWhile(_ != '/') + "/")
  }

  def submitStored(id: String, flags: String): String = { submitByType(FileStore.files.get(id).get, flags); id }

  def of(fileId: String): List[JsObject] = requests.all.filter(r => (r \ "file_id").as[String] == fileId)

  def open(request: JsObject): Boolean = (request \ "status").as[String] == "Processing"

  def status(fileId: String): String = of(fileId) match {
    case Nil => "None"
    case rs => if (rs.exists(open)) "Processing" else "Done"
  }

  /**
   * Only requests still open for this extractor are changed, so a finished request keeps its first
   * end time.
   */
  def done(fileId: String, extractor: String): Unit = of(fileId).filter(r => open(r) && (r \ "extractor").as[String] == extractor)
    .foreach(r => requests.update((r \ "id").as[String])(_ ++ Json.obj("status" -> "Done", "end" -> Docs.now())))
}
