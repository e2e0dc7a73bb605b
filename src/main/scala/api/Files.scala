/*
 * REST endpoints for stored files: upload and download, tags, comments, followers, several kinds
 * of metadata, RDF export, previews, thumbnails, 3D textures and geometries, and metadata search.
 * Each file has a record in FileStore.files and a metadata document in FileStore.metadata. The
 * helpers file and withMetadata load these and answer 404 for an unknown id before a handler body
 * runs. Writes go through info (for the record) or metadata (for the metadata document, followed
 * by MetadataIndex.refresh), and both answer a fixed success body. Request bodies are checked by
 * obj, field and tags, which answer 400 when the expected shape is missing.
 */
package api

import java.io.File
import play.api.Play.current
import play.api.libs.json._
import play.api.mvc._
import models.UUID
import services.{Docs, ExtractionQueue, FileStore, MetadataIndex, SignedIn}

object Files {
  def file(id: UUID)(f: JsObject => Result): Result =
    found(FileStore.files, id.stringify, s"file $id")(f)

  /**
   * Passes the file record and its metadata document, both looked up under the same id string.
   */
  def withMetadata(id: UUID)(f: (JsObject, JsObject) => Result): Result = file(id)(d => f(d, FileStore.metadata.get(id.stringify).get))
}

class Files extends Controller {
  import Files.{file, withMetadata}

  private val done = Json.obj("status" -> "success")

  /**
   * Both ids must name files; the first missing one gets the 404 and f is not run.
   */
  private def both(id: UUID, other: UUID)(f: => Result): Result = file(id)(_ => file(other)(_ => f))

  private def info(id: UUID)(f: JsObject => JsObject): Result = file(id) { _ => FileStore.files.update(id.stringify)(f); Ok(done) }

  /**
   * The change is stored before MetadataIndex.refresh is called, so the refresh comes after the
   * new document is in place.
   */
  private def metadata(id: UUID)(f: JsObject => JsObject): Result = file(id) { _ =>
    FileStore.metadata.update(id.stringify)(f)
    MetadataIndex.refresh(id.stringify)
    Ok(done)
  }

  private def obj(request: Request[JsValue])(f: JsObject => Result): Result =
    request.body.asOpt[JsObject].map(f).getOrElse(BadRequest(Json.obj("status" -> "a JSON object is expected")))

  /**
   * Requires a non-empty string under name; a missing, non-string or empty value answers 400
   * naming the field.
   */
  private def field(request: Request[JsValue], name: String)(f: String => Result): Result =
    (request.body \ name).asOpt[String].filter(_.nonEmpty).map(f).getOrElse(BadRequest(Json.obj("status" -> s"$name is required")))

  private def tags(request: Request[JsValue])(f: Seq[String] => Result): Result =
    (request.body \ "tags").asOpt[Seq[String]].map(f).getOrElse(BadRequest(Json.obj("status" -> "tags is required")))

  /**
   * An empty value adds no key, so an empty query parameter such as flags leaves the field unset
   * rather than storing "".
   */
  private def set(name: String, value: String) = if (value.isEmpty) Json.obj() else Json.obj(name -> value)

  /**
   * Stores the uploaded part with the extra fields and runs f on the new id before answering with
   * it. Answers 400 when FileStore.upload yields no id.
   */
  private def stored(request: Request[MultipartFormData[play.api.libs.Files.TemporaryFile]], extra: JsObject)(f: String => Unit = _ => ()) =
    FileStore.upload(request.body, extra).map { id => f(id); Ok(Json.obj("id" -> id)) }.getOrElse(BadRequest(Json.obj("status" -> "File is required")))

  /**
   * Sends the blob stored under the record's id with its stored content type, as an attachment
   * named by the record's filename.
   */
  private def send(d: JsObject): Result = Ok(FileStore.blobs((d \ "id").as[String])).as((d \ "content-type").as[String])
    .withHeaders(CONTENT_DISPOSITION -> ("attachment; filename=\"" + (d \ "filename").as[String] + "\""))

  def upload(showPreviews: String, originalZipFile: String, flags: String) = Action(parse.multipartFormData) { request =>
    // Unlike uploadToDataset, this also submits the new file for extraction, passing the same
    // flags string.
    stored(request, Json.obj("showPreviews" -> showPreviews) ++ set("original-zip", originalZipFile) ++ set("flags", flags)) { id =>
      ExtractionQueue.submitStored(id, flags)
    }
  }

  def uploadToDataset(id: UUID, showPreviews: String, originalZipFile: String, flags: String) = Action(parse.multipartFormData) { request =>
    stored(request, Json.obj("dataset" -> id.stringify, "showPreviews" -> showPreviews) ++ set("original-zip", originalZipFile) ++ set("flags", flags))()
  }

  def uploadIntermediate(idAndFlags: String) = Action(parse.multipartFormData) { request =>
    // The argument is "originalId+flags", split at the first plus. "abc+x+y" gives original "abc"
    // and, after dropping the separator, flags "x+y". Without a plus, flags are empty and no flags
    // key is stored. The original file must exist before the upload is stored.
    val (original, flags) = idAndFlags.span(_ != '+')
    file(UUID(original))(_ => stored(request, Json.obj("intermediate-of" -> original) ++ set("flags", flags.drop(1)))())
  }

  def list() = Action { Ok(JsArray(FileStore.files.all)) }

  def get(id: UUID) = Action { file(id)(Ok(_)) }

  def download(id: UUID) = Action { file(id)(send) }

  def downloadquery(id: UUID) = Action { file(id)(send) }

  def downloadByDatasetAndFilename(dataset_id: UUID, filename: String, preview_id: UUID) = Action {
    // Picks the first file, in insertion order, that belongs to that dataset and whose filename
    // matches exactly.
    FileStore.files.all.find(d => (d \ "dataset").asOpt[String] == Some(dataset_id.stringify) && (d \ "filename").as[String] == filename)
      .map(send).getOrElse(NotFound(Json.obj("status" -> s"$filename not found in dataset $dataset_id")))
  }

  def removeFile(id: UUID) = Action { file(id) { _ => FileStore.remove(id.stringify); Ok(done) } }

  /**
   * Each tag is folded in with Docs.add, so tags already present or repeated in the request are
   * kept once.
   */
  def addTags(id: UUID) = Action(parse.json) { request => tags(request)(ts => info(id)(ts.foldLeft(_)(Docs.add(_, "tags", _)))) }

  def getTags(id: UUID) = Action { file(id)(d => Ok(Json.obj("id" -> d \ "id", "filename" -> d \ "filename", "tags" -> Docs.strings(d, "tags")))) }

  def removeTags(id: UUID) = Action(parse.json) { request => tags(request)(ts => info(id)(ts.foldLeft(_)(Docs.drop(_, "tags", _)))) }

  /**
   * Sets an empty array rather than removing the key, so getTags then reports no tags.
   */
  def removeAllTags(id: UUID) = Action { info(id)(_ ++ Json.obj("tags" -> Json.arr())) }

  def comment(id: UUID) = Action(parse.json) { request =>
    field(request, "text") { text =>
      // Each comment is appended with the signed-in user as author and a UTC timestamp, and
      // earlier comments are kept.
      info(id)(Docs.append(_, "comments", Json.obj("text" -> text, "author" -> SignedIn.user(request), "posted" -> Docs.now())))
    }
  }

  def setNotesHTML(id: UUID) = Action(parse.json) { request => field(request, "notesHTML")(notes => info(id)(_ ++ Json.obj("notesHTML" -> JsString(notes)))) }

  /**
   * licenseType is only checked for presence; the whole request body is stored as the license.
   */
  def updateLicense(id: UUID) = Action(parse.json) { request => field(request, "licenseType")(_ => info(id)(_ ++ Json.obj("license" -> request.body))) }

  def follow(id: UUID, name: String) = Action { info(id)(Docs.add(_, "followers", name)) }

  def unfollow(id: UUID, name: String) = Action { info(id)(Docs.drop(_, "followers", name)) }

  def addMetadata(id: UUID) = Action(parse.json) { request => obj(request)(o => metadata(id)(Docs.append(_, "technicalmetadata", o))) }

  def updateMetadata(id: UUID, extractor_id: String) = Action(parse.json) { request =>
    obj(request) { o =>
      // The extractor is marked done before its result is stored. Any earlier entries with the
      // same extractor_id are removed and the new one is appended, tagged with that id. For
      // example, entries [A(e1), B(e2)] plus a new e1 result give [B(e2), new(e1)].
      ExtractionQueue.done(id.stringify, extractor_id)
      metadata(id)(m => m ++ Json.obj("technicalmetadata" -> JsArray((m \ "technicalmetadata").as[Seq[JsObject]]
        .filterNot(e => (e \ "extractor_id").asOpt[String] == Some(extractor_id)) :+ (o ++ Json.obj("extractor_id" -> JsString(extractor_id))))))
    }
  }

  def getTechnicalMetadataJSON(id: UUID) = Action { withMetadata(id)((_, m) => Ok(m \ "technicalmetadata")) }

  def extract(id: UUID) = Action {
    withMetadata(id)((d, m) => Ok(Json.obj("file_id" -> d \ "id", "filename" -> d \ "filename", "tags" -> Docs.strings(d, "tags"),
      "technicalmetadata" -> m \ "technicalmetadata", "previews" -> m \ "previews")))
  }

  def addUserMetadata(id: UUID) = Action(parse.json) { request =>
    // This is a shallow merge: top-level keys in the body replace existing user metadata keys of
    // the same name, and other keys are kept.
    obj(request)(o => metadata(id)(m => m ++ Json.obj("usermetadata" -> ((m \ "usermetadata").as[JsObject] ++ o))))
  }

  def getUserMetadataJSON(id: UUID) = Action { withMetadata(id)((_, m) => Ok(m \ "usermetadata")) }

  /**
   * Reads the rdf.mappings config section as (key, namespace) pairs, sorted as strings, so "10"
   * comes before "2". With no section there are no mappings.
   */
  private def mappings = current.configuration.getConfig("rdf.mappings").map(c => c.subKeys.toSeq.sorted.map(k => k -> c.getString(k).get)).getOrElse(Nil)

  /**
   * mappingNum selects a namespace, and an unknown one answers 400 before the file is looked up.
   */
  def getRDFUserMetadata(id: UUID, mappingNum: String) = Action { request =>
    mappings.toMap.get(mappingNum).map { namespace =>
      withMetadata(id) { (_, m) =>
        val about = s"http://${request.host}/api/files/$id/blob"
        // Each user metadata field becomes an md element named by its key. Its value is escaped
        // text, with strings unquoted and other JSON values in JSON form.
        val elements = (m \ "usermetadata").as[JsObject].fields.map { case (k, v) => s"<md:$k>${xml.Utility.escape(Docs.text(v))}</md:$k>" }
        Ok(s"""<?xml version="1.0" encoding="UTF-8"?>
<rdf:RDF xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#" xmlns:md="${xml.Utility.escape(namespace)}">
<rdf:Description rdf:about="${xml.Utility.escape(about)}">${elements.mkString}</rdf:Description>
</rdf:RDF>""").as("application/rdf+xml")
      }
    }.getOrElse(BadRequest(Json.obj("status" -> s"no mapping $mappingNum")))
  }

  def getRDFURLsForFile(id: UUID) = Action { request =>
    // Builds one URL per configured mapping, keyed "mapping" plus the mapping key, each pointing
    // at the RDF endpoint on the requesting host.
    file(id)(_ => Ok(JsObject(mappings.map { case (n, _) => s"mapping$n" -> JsString(s"http://${request.host}/api/files/rdfUserMetadata/$id?mappingNum=$n") })))
  }

  def getXMLMetadataJSON(id: UUID) = Action { withMetadata(id)((_, m) => Ok(m \ "xmlmetadata")) }

  def addMetadataJsonLD(id: UUID) = Action(parse.json) { request =>
    // attachedTo and created_at are added after the body, so they replace any same-named keys the
    // client sent.
    obj(request)(o => metadata(id)(Docs.append(_, "jsonld", o ++ Json.obj("attachedTo" -> Json.obj("resourceType" -> "file", "id" -> id.stringify), "created_at" -> Docs.now()))))
  }

  def getMetadataJsonLD(id: UUID) = Action { withMetadata(id)((_, m) => Ok(m \ "jsonld")) }

  def addVersusMetadata(id: UUID) = Action(parse.json) { request => metadata(id)(Docs.append(_, "versus", request.body)) }

  def getVersusMetadataJSON(id: UUID) = Action { withMetadata(id)((_, m) => Ok(m \ "versus")) }

  def reindex(id: UUID) = Action { file(id) { _ => MetadataIndex.refresh(id.stringify); Ok(done) } }

  private def search(technical: Boolean) = Action(parse.json) { request =>
    // Ids returned by the index that have no file record are dropped, and each hit is reduced to
    // its id and filename.
    obj(request)(q => Ok(JsArray(MetadataIndex.search(q, technical).flatMap(FileStore.files.get).map(d => Json.obj("id" -> d \ "id", "filename" -> d \ "filename")))))
  }

  def searchFilesUserMetadata() = search(false)

  def searchFilesGeneralMetadata() = search(true)

  def dumpFilesMetadata() = Action {
    val dir = new File(current.configuration.getString("files.dump.dir").get)
    dir.mkdirs()
    val files = FileStore.files.all
    // Only files with a metadata document get an <id>.json file, while count reports every file
    // record.
    for (d <- files; m <- FileStore.metadata.get((d \ "id").as[String]))
      java.nio.file.Files.write(new File(dir, (d \ "id").as[String] + ".json").toPath, Json.obj("file_id" -> d \ "id",
        "filename" -> d \ "filename", "technicalmetadata" -> m \ "technicalmetadata", "usermetadata" -> m \ "usermetadata").toString.getBytes("UTF-8"))
    Ok(Json.obj("status" -> "success", "count" -> files.size))
  }

  /**
   * Both files must exist, and the preview id is added to the metadata previews list only once.
   */
  def attachPreview(id: UUID, p_id: UUID) = Action { both(id, p_id)(metadata(id)(Docs.add(_, "previews", p_id.stringify))) }

  private def previews(id: UUID)(f: JsObject => JsObject) =
    // Preview ids without a file record are skipped; f shapes each preview record that is found.
    withMetadata(id)((_, m) => Ok(JsArray(Docs.strings(m, "previews").flatMap(FileStore.files.get).map(f))))

  def getPreviews(id: UUID) = Action {
    previews(id)(p => Json.obj("pv_id" -> p \ "id", "pv_route" -> s"/api/files/${(p \ "id").as[String]}/blob", "pv_contenttype" -> p \ "content-type"))
  }

  def filePreviewsList(id: UUID) = Action { previews(id)(p => Json.obj("id" -> p \ "id", "filename" -> p \ "filename", "contentType" -> p \ "content-type")) }

  /**
   * Sets the thumbnail field on the file record, replacing any earlier thumbnail. Query thumbnails
   * take the same path.
   */
  private def thumbnail(file_id: UUID, thumbnail_id: UUID) = Action { both(file_id, thumbnail_id)(info(file_id)(_ ++ Json.obj("thumbnail" -> JsString(thumbnail_id.stringify)))) }

  def attachThumbnail(file_id: UUID, thumbnail_id: UUID) = thumbnail(file_id, thumbnail_id)

  def attachQueryThumbnail(file_id: UUID, thumbnail_id: UUID) = thumbnail(file_id, thumbnail_id)

  def attachTexture(three_d_file_id: UUID, texture_id: UUID) = Action {
    both(three_d_file_id, texture_id)(info(three_d_file_id)(Docs.add(_, "textures", texture_id.stringify)))
  }

  def attachGeometry(three_d_file_id: UUID, geometry_id: UUID) = Action {
    both(three_d_file_id, geometry_id)(info(three_d_file_id)(Docs.add(_, "geometries", geometry_id.stringify)))
  }

  def getTexture(three_d_file_id: UUID, filename: String) = Action {
    // Looks up the file's texture ids, skips any without a record, and sends the first texture
    // whose filename matches.
    file(three_d_file_id)(d => Docs.strings(d, "textures").flatMap(FileStore.files.get).find(t => (t \ "filename").as[String] == filename)
      .map(send).getOrElse(NotFound(Json.obj("status" -> s"texture $filename not found"))))
  }

  def sendJob(fileId: UUID, fileType: String) = Action {
    // Extractors are chosen by input type. "*" always matches; otherwise the part before the slash
    // must equal fileType, so "image/png" matches "image".
    file(fileId)(d => Ok(Json.obj("id" -> fileId.stringify, "extractors" -> ExtractionQueue.submit(d, "", t => t == "*" || t.takeWhile(_ != '/') == fileType))))
  }

  def isBeingProcessed(id: UUID) = Action { file(id)(_ => Ok(Json.obj("isBeingProcessed" -> (ExtractionQueue.status(id.stringify) == "Processing")))) }
}
