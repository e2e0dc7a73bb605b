/*
 * Holds uploaded files in memory under one generated id: their info in files, their bytes in blobs
 * and a metadata document in metadata. add writes all three and then has MetadataIndex rebuild
 * that file's entry; remove clears all three and the entry. MetadataIndex keeps each file's
 * key/value pairs with lowercased values, both from user metadata alone and from user and
 * technical metadata together, and search matches queries against them.
 */
package services

import play.api.libs.Files.TemporaryFile
import play.api.libs.json._
import play.api.mvc.MultipartFormData
import scala.collection.concurrent.TrieMap
import scala.util.Try
import scala.xml.{Elem, XML}
import models.UUID

/** Uploaded files: their info, their bytes, and the metadata kept beside each. */
object FileStore {
  val files = new Docs
  val metadata = new Docs
  val blobs = TrieMap[String, Array[Byte]]()

  def add(filename: String, contentType: String, data: Array[Byte], extra: JsObject): String = {
    val id = UUID.generate().stringify
    blobs(id) = data
    // The fields in extra come last, so an extra key with the same name as a built-in one wins.
    files.put(id, Json.obj("id" -> id, "filename" -> filename, "content-type" -> contentType, "date-created" -> Docs.now(),
      "size" -> data.length) ++ extra)
    // Parsing is tried only for an XML type or a ".xml" name, and a parse failure gives an empty
    // object. Example: <doc><title>T</title></doc> becomes {"doc":{"title":"T"}}.
    val xml = if (contentType.endsWith("xml") || filename.endsWith(".xml"))
      Try(XML.load(new java.io.ByteArrayInputStream(data))).map(e => Json.obj(e.label -> toJson(e))).getOrElse(Json.obj())
    else Json.obj()
    metadata.put(id, Json.obj("technicalmetadata" -> Json.arr(), "usermetadata" -> Json.obj(), "xmlmetadata" -> xml,
      "jsonld" -> Json.arr(), "versus" -> Json.arr(), "previews" -> Json.arr()))
    // Must follow metadata.put, because refresh reads the stored metadata document.
    MetadataIndex.refresh(id)
    id
  }

  /**
   * Reads only the part named "File" and gives None without it. A part without a content type is
   * stored as application/octet-stream.
   */
  def upload(body: MultipartFormData[TemporaryFile], extra: JsObject): Option[String] = body.file("File").map { f =>
    add(f.filename, f.contentType.getOrElse("application/octet-stream"), java.nio.file.Files.readAllBytes(f.ref.file.toPath), extra)
  }

  def remove(id: String): Unit = {
    files.remove(id); metadata.remove(id); blobs.remove(id); MetadataIndex.drop(id)
  }

  /**
   * An element with no child elements becomes its text. Otherwise it becomes an object keyed by
   * child labels, and any attributes or mixed text are dropped.
   */
  private def toJson(e: Elem): JsValue = e.child.collect { case c: Elem => c } match {
    case Seq() => JsString(e.text)
    case children => JsObject(children.map(c => c.label -> toJson(c)))
  }
}

/** The key/values of each file's user metadata, and of its user and technical metadata together. */
object MetadataIndex {
  /**
   * Per file id: (user pairs, user pairs followed by the pairs of every technical entry).
   */
  private val entries = TrieMap[String, (Seq[(String, String)], Seq[(String, String)])]()

  private def pairs(o: JsObject) = o.fields.map { case (k, v) => k -> Docs.text(v).toLowerCase }

  def refresh(id: String): Unit = FileStore.metadata.get(id).foreach { m =>
    val user = pairs((m \ "usermetadata").as[JsObject])
    entries(id) = (user, user ++ (m \ "technicalmetadata").as[Seq[JsObject]].flatMap(pairs))
  }

  def drop(id: String): Unit = entries.remove(id)

  def search(query: JsObject, technical: Boolean): Seq[String] = {
    val wanted = pairs(query)
    // Query values are lowercased like the stored ones, and every query pair must appear exactly.
    // Example: color "TEAL-SEARCH" becomes ("color", "teal-search"). An empty query matches every
    // indexed file.
    entries.toSeq.collect { case (id, (user, all)) if wanted.forall((if (technical) all else user).contains) => id }
  }
}
