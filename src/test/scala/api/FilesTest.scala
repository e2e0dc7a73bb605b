/*
 * Covers the file lifecycle through the API: uploads by several routes, with their query
 * parameters and path segments stored as info fields, download, removal, and the tags, comments,
 * notes, license and followers kept in a file's info. info reads a file's info document.
 */
package api

import org.junit.Test
import org.junit.Assert._
import play.api.libs.json._
import play.api.test.Helpers._
import models.UUID
import TestKit._

class FilesTest {
  def info(id: String) = json(GET, s"/api/files/$id/metadata").as[JsObject]

  @Test def uploadListAndInfo(): Unit = {
    // flags and originalZipFile become the info fields "flags" and "original-zip". date-created is
    // removed before comparing because it varies.
    val id = uploaded("hello", path = "/api/files?flags=fast&originalZipFile=z1")
    assertEquals(Json.obj("id" -> id, "filename" -> "a.txt", "content-type" -> "text/plain", "size" -> 5, "showPreviews" -> "DatasetLevel",
      "original-zip" -> "z1", "flags" -> "fast"), info(id) - "date-created")
    assertTrue((json(GET, "/api/files") \\ "id").contains(JsString(id)))
  }

  @Test def downloadThroughReverseRouter(): Unit = {
    val r = viaRef(new api.ref.ReverseFiles().download(UUID(uploaded("<p/>", "page.html", "text/html"))))
    assertEquals(("<p/>", Some("text/html"), Some("attachment; filename=\"page.html\"")), (contentAsString(r), contentType(r), header(CONTENT_DISPOSITION, r)))
  }

  @Test def removeFile(): Unit = {
    val id = uploaded("x")
    json(POST, s"/api/files/$id/remove")
    assertEquals(404, code(GET, s"/api/files/$id/blob"))
  }

  @Test def datasetUploadAndDownloadByFilename(): Unit = {
    // The path gives the dataset "ds1" and the flags "f". The textures route then finds the file
    // by dataset and filename, with an empty segment between them.
    val id = uploaded("texture", "t.png", "image/png", "/api/uploadToDataset/withFlags/ds1/f")
    assertEquals(("ds1", "f"), ((info(id) \ "dataset").as[String], (info(id) \ "flags").as[String]))
    assertEquals("texture", contentAsString(go(GET, "/api/previews/p1/textures/dataset/ds1//t.png")))
  }

  @Test def intermediateUpload(): Unit = {
    val original = uploaded("orig")
    // The segment "original+thumb" is split at "+" into the parent id and the flags. An unknown
    // parent gives 404.
    val id = uploaded("derived", path = s"/api/files/uploadIntermediate/$original+thumb")
    assertEquals((original, "thumb"), ((info(id) \ "intermediate-of").as[String], (info(id) \ "flags").as[String]))
    assertEquals(404, status(upload("/api/files/uploadIntermediate/nothing+x", "derived")))
  }

  @Test def tags(): Unit = {
    val id = uploaded("tagged")
    // The repeated "a" is kept once, in order of first appearance, so removing "b" leaves a, c.
    json(POST, s"/api/files/$id/tags", Json.obj("tags" -> Seq("a", "b", "a", "c")))
    json(POST, s"/api/files/$id/tags/remove", Json.obj("tags" -> Seq("b")))
    assertEquals(Json.obj("id" -> id, "filename" -> "a.txt", "tags" -> Seq("a", "c")), json(GET, s"/api/files/$id/tags"))
    json(POST, s"/api/files/$id/tags/remove_all")
    assertEquals(Json.arr(), info(id) \ "tags")
  }

  @Test def commentsAndNotes(): Unit = {
    val id = uploaded("noted")
    // The last argument is the user, and it becomes the comment's author.
    json(POST, s"/api/files/$id/comment", Json.obj("text" -> "nice"), "ann")
    json(POST, s"/api/files/$id/setNotesHTML", Json.obj("notesHTML" -> "<b>n</b>"))
    val c = (info(id) \ "comments")(0)
    assertEquals(("nice", "ann", "<b>n</b>"), ((c \ "text").as[String], (c \ "author").as[String], (info(id) \ "notesHTML").as[String]))
  }

  @Test def license(): Unit = {
    val id = uploaded("licensed")
    json(POST, s"/api/files/$id/license", Json.obj("licenseType" -> "CC BY", "rightsHolder" -> "me", "allowDownload" -> true))
    assertEquals("CC BY", (info(id) \ "license" \ "licenseType").as[String])
  }

  @Test def followers(): Unit = {
    val id = uploaded("followed")
    // x and y follow and x then unfollows, which leaves only y.
    Seq("follow?name=x", "follow?name=y", "unfollow?name=x").foreach(p => json(POST, s"/api/files/$id/$p"))
    assertEquals(Json.arr("y"), info(id) \ "followers")
  }

  @Test def badRequestsAndUnknownFile(): Unit = {
    val id = uploaded("checked")
    // An upload whose part is not named "File" is refused with 400.
    assertEquals(400, status(upload("/api/files", "x", part = "Other")))
    assertEquals(400, code(POST, s"/api/files/$id/tags", Json.obj("tag" -> "a")))
    assertEquals(400, code(POST, s"/api/files/$id/comment", Json.obj("text" -> "")))
    assertEquals(400, code(POST, s"/api/files/$id/setNotesHTML", Json.obj()))
    assertEquals(400, code(POST, s"/api/files/$id/license", Json.obj("rightsHolder" -> "me")))
    assertEquals(404, code(GET, "/api/files/nothing/metadata"))
  }
}
