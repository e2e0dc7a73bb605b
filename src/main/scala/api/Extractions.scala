/*
 * Exposes HTTP endpoints over the extraction queue. They register and list extractors, submit
 * stored files for extraction, report request status, and upload files from a multipart form or
 * from fetched URLs before submitting them. File lookups go through Files.file and
 * Files.withMetadata, so an unknown file id answers 404 before the queue is touched. URL uploads
 * fetch every URL first and store nothing unless all fetches succeed.
 */
package api

import scala.util.Try
import play.api.libs.json._
import play.api.mvc._
import models.UUID
import services.{Docs, ExtractionQueue, FileStore}

class Extractions extends Controller {
  import Files.{file, withMetadata}

  private def names = ExtractionQueue.extractors.all.map(e => (e \ "name").as[String])

  def addExtractorInfo() = Action(parse.json) { request =>
    // The body must be a JSON object with a non-empty string name, and the caller's remote address
    // is passed to register along with it.
    request.body.asOpt[JsObject].filter(b => (b \ "name").asOpt[String].exists(_.nonEmpty))
      .map(info => Ok(Json.obj("id" -> ExtractionQueue.register(info, request.remoteAddress))))
      .getOrElse(BadRequest(Json.obj("status" -> "name is required")))
  }

  def listExtractors() = Action { Ok(JsArray(ExtractionQueue.extractors.all)) }

  def getExtractorInfo(id: UUID) = Action {
    found(ExtractionQueue.extractors, id.stringify, s"extractor $id")(Ok(_))
  }

  def getExtractorNames() = Action { Ok(Json.toJson(names)) }

  def getExtractorDetails() = Action {
    Ok(JsArray(ExtractionQueue.extractors.all.map { e =>
      // Pending requests for an extractor are the open ones whose extractor field equals this
      // extractor's name.
      Json.obj("name" -> e \ "name", "version" -> e \ "version", "servers" -> e \ "servers",
        "pending" -> ExtractionQueue.requests.all.filter(r => ExtractionQueue.open(r) && r \ "extractor" == e \ "name"))
    }))
  }

  def getExtractorInputTypes() = Action { Ok(Json.toJson(ExtractionQueue.extractors.all.flatMap(ExtractionQueue.types).distinct)) }

  def getExtractorServersIP() = Action { Ok(Json.toJson(ExtractionQueue.extractors.all.flatMap(Docs.strings(_, "servers")).distinct)) }

  def submitExtraction(id: UUID) = Action {
    // Flags are passed as empty, and whatever submitByType returns is echoed as the extractors
    // list.
    file(id)(d => Ok(Json.obj("id" -> id.stringify, "extractors" -> ExtractionQueue.submitByType(d, ""))))
  }

  def checkExtractorsStatus(id: UUID) = Action { file(id)(_ => Ok(Json.obj("Status" -> ExtractionQueue.status(id.stringify)))) }

  def checkExtractionsStatuses(id: UUID) = Action {
    file(id)(_ => Ok(JsObject(ExtractionQueue.of(id.stringify).map(r => (r \ "extractor").as[String] -> r \ "status"))))
  }

  def getDTSRequests() = Action { Ok(JsArray(ExtractionQueue.requests.all)) }

  def fetch(id: UUID) = Action {
    withMetadata(id)((d, m) => Ok(Json.obj("file_id" -> d \ "id", "filename" -> d \ "filename", "Status" -> ExtractionQueue.status(id.stringify),
      "technicalmetadata" -> m \ "technicalmetadata")))
  }

  def uploadExtract(showPreviews: String) = Action(parse.multipartFormData) { request =>
    FileStore.upload(request.body, Json.obj("showPreviews" -> showPreviews)).map(id => Ok(Json.obj("id" -> ExtractionQueue.submitStored(id, ""))))
      .getOrElse(BadRequest(Json.obj("status" -> "File is required")))
  }

  /**
   * Downloads a URL into (name, content type, bytes). The name is the last path segment, or "file"
   * when that is empty. The content type drops its parameters, so "text/plain; charset=UTF-8"
   * becomes "text/plain", and is application/octet-stream when absent. Any exception becomes
   * Left(url).
   */
  private def fetched(url: String): Either[String, (String, String, Array[Byte])] = Try {
    val connection = new java.net.URL(url).openConnection()
    val in = connection.getInputStream
    // The finally closes the stream even when reading fails.
    try {
      (connection.getURL.getPath.split('/').lastOption.filter(_.nonEmpty).getOrElse("file"),
        Option(connection.getContentType).map(_.takeWhile(_ != ';').trim).getOrElse("application/octet-stream"), in.readAllBytes())
    } finally in.close()
  }.toOption.toRight(url)

  private def uploaded(urls: Seq[String])(answer: Seq[String] => JsObject): Result = {
    val all = urls.map(fetched)
    // getOrElse takes its argument by name, so files are stored and submitted only when no URL
    // failed. Otherwise the first failed URL is reported and nothing is stored.
    all.collectFirst { case Left(url) => BadRequest(Json.obj("status" -> s"could not fetch $url")) }.getOrElse(Ok(answer(
      all.collect { case Right((name, contentType, data)) => ExtractionQueue.submitStored(FileStore.add(name, contentType, data, Json.obj()), "") })))
  }

  /**
   * One URL yields exactly one stored id, so ids.head is that file's id.
   */
  def uploadByURL() = Action(parse.json) { request =>
    (request.body \ "fileurl").asOpt[String].map(url => uploaded(Seq(url))(ids => Json.obj("id" -> ids.head))).getOrElse(BadRequest(Json.obj("status" -> "fileurl is required")))
  }

  def multipleUploadByURL() = Action(parse.json) { request =>
    (request.body \ "fileurls").asOpt[Seq[String]].map(uploaded(_)(ids => Json.obj("ids" -> ids))).getOrElse(BadRequest(Json.obj("status" -> "fileurls is required")))
  }
}
