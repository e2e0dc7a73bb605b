/*
 * Covers how a file's metadata is stored and read back through the files API: technical entries,
 * user metadata, XML, JSON-LD, versus descriptors, RDF export, search and the dump to disk. Every
 * test uploads its own files through TestKit, so each works with fresh ids.
 */
package api

import java.io.File
import org.junit.Test
import org.junit.Assert._
import play.api.libs.json._
import play.api.test.Helpers._
import TestKit._

class FilesMetadataTest {
  @Test def technicalMetadataKeepsOneEntryPerExtractor(): Unit = {
    val id = uploaded("tech")
    // A plain metadata post adds an untagged technical entry. Results posted under an extractor_id
    // replace that extractor's earlier entry and are tagged with it, so "old" is gone.
    json(POST, s"/api/files/$id/metadata", Json.obj("width" -> 3))
    json(POST, s"/api/files/$id/updateMetadata?extractor_id=ocr", Json.obj("text" -> "old"))
    json(POST, s"/api/files/$id/updateMetadata?extractor_id=ocr", Json.obj("text" -> "new"))
    assertEquals(Json.arr(Json.obj("width" -> 3), Json.obj("text" -> "new", "extractor_id" -> "ocr")), json(GET, s"/api/files/$id/technicalmetadatajson"))
  }

  @Test def extractedMetadata(): Unit = {
    val (id, preview) = (uploaded("ex", "ex.txt"), uploaded("pv"))
    json(POST, s"/api/files/$id/tags", Json.obj("tags" -> Seq("t")))
    json(POST, s"/api/files/$id/metadata", Json.obj("k" -> "v"))
    json(POST, s"/api/files/$id/previews/$preview")
    // extracted_metadata brings together the filename, tags, technical entries and attached
    // preview ids.
    assertEquals(Json.obj("file_id" -> id, "filename" -> "ex.txt", "tags" -> Seq("t"), "technicalmetadata" -> Json.arr(Json.obj("k" -> "v")),
      "previews" -> Seq(preview)), json(GET, s"/api/files/$id/extracted_metadata"))
  }

  @Test def userMetadataMerges(): Unit = {
    val id = uploaded("user")
    json(POST, s"/api/files/$id/usermetadata", Json.obj("a" -> 1, "b" -> 2))
    // A second post merges by key: "b" is overwritten and "a" is kept.
    json(POST, s"/api/files/$id/usermetadata", Json.obj("b" -> 3))
    assertEquals(Json.obj("a" -> 1, "b" -> 3), json(GET, s"/api/files/$id/usermetadatajson"))
    // A body that is not a JSON object is refused with 400.
    assertEquals(400, code(POST, s"/api/files/$id/usermetadata", Json.arr(1)))
  }

  @Test def rdfExport(): Unit = {
    val id = uploaded("rdf")
    json(POST, s"/api/files/$id/usermetadata", Json.obj("title" -> "A & B"))
    // mappingNum=1 is the only mapping. The rdf:about is the file's blob URL, and the title sits
    // in the Dublin Core terms namespace.
    val r = go(GET, s"/api/files/rdfUserMetadata/$id?mappingNum=1")
    val rdf = scala.xml.XML.loadString(contentAsString(r))
    assertEquals(Some("application/rdf+xml"), contentType(r))
    assertEquals(s"http://localhost:$port/api/files/$id/blob", (rdf \ "Description" \ "@{http://www.w3.org/1999/02/22-rdf-syntax-ns#}about").text)
    // The "&" has to be escaped in the XML for loadString to succeed and give back "A & B".
    assertEquals(("A & B", "http://purl.org/dc/terms/"), ((rdf \ "Description" \ "title").text, (rdf \ "Description" \ "title").head.namespace))
    assertEquals(400, code(GET, s"/api/files/rdfUserMetadata/$id?mappingNum=9"))
    assertEquals(Json.obj("mapping1" -> s"http://localhost:$port/api/files/rdfUserMetadata/$id?mappingNum=1"), json(GET, s"/api/files/getRDFURLsForFile/$id"))
  }

  @Test def xmlMetadataFromUploadedXml(): Unit = {
    // The ".xml" filename triggers parsing even with an octet-stream type. The second upload uses
    // the default name and type, so its XML metadata stays empty.
    val id = uploaded("<doc><title>T</title><size><w>3</w></size></doc>", "d.xml", "application/octet-stream")
    assertEquals(Json.obj("doc" -> Json.obj("title" -> "T", "size" -> Json.obj("w" -> "3"))), json(GET, s"/api/files/$id/xmlmetadatajson"))
    assertEquals(Json.obj(), json(GET, s"/api/files/${uploaded("<doc/>")}/xmlmetadatajson"))
  }

  @Test def jsonLd(): Unit = {
    val id = uploaded("ld")
    json(POST, s"/api/files/$id/metadata.jsonld", Json.obj("content" -> "c"))
    val ld = json(GET, s"/api/files/$id/metadata.jsonld")(0)
    assertEquals(("c", Json.obj("resourceType" -> "file", "id" -> id)), ((ld \ "content").as[String], ld \ "attachedTo"))
    assertTrue((ld \ "created_at").asOpt[String].isDefined)
  }

  @Test def versusDescriptors(): Unit = {
    val id = uploaded("vs")
    // Each post is appended as one element, so the array [1,2] is nested inside the list.
    json(POST, s"/api/files/$id/versus_metadata", Json.arr(1, 2))
    assertEquals(Json.arr(Json.arr(1, 2)), json(GET, s"/api/files/$id/versus_metadata"))
  }

  @Test def searchRules(): Unit = {
    val (a, b) = (uploaded("s1"), uploaded("s2"))
    // Values are stored lowercased. The test expects the number 7 to be matched by the query
    // string "7".
    json(POST, s"/api/files/$a/usermetadata", Json.obj("color" -> "Teal-search", "n" -> 7))
    json(POST, s"/api/files/$b/usermetadata", Json.obj("color" -> "teal-search"))
    json(POST, s"/api/files/$b/metadata", Json.obj("codec" -> "h264-search"))
    // Reindexed so that b's technical entry is in the index before the search that includes
    // technical metadata.
    json(POST, s"/api/files/$b/reindex")
    def found(kind: String, q: JsObject) = (json(POST, s"/api/files/$kind", q) \\ "id").map(_.as[String]).toSet
    assertEquals(Set(a, b), found("searchusermetadata", Json.obj("color" -> "TEAL-SEARCH")))
    assertEquals(Set(a), found("searchusermetadata", Json.obj("color" -> "teal-search", "n" -> "7")))
    // A user-only search ignores technical keys, so codec finds nothing.
    assertEquals(Set(), found("searchusermetadata", Json.obj("codec" -> "h264-search")))
    // Every query pair must match, and only b has both the codec and the color.
    assertEquals(Set(b), found("searchmetadata", Json.obj("codec" -> "h264-search", "color" -> "teal-search")))
    // Removing the file also drops it from the index, so only b is left.
    json(POST, s"/api/files/$a/remove")
    assertEquals(Set(b), found("searchusermetadata", Json.obj("color" -> "teal-search")))
    assertEquals(404, code(POST, "/api/files/nothing/reindex"))
  }

  @Test def dumpWritesOneFilePerFile(): Unit = {
    val id = uploaded("dumped")
    json(POST, s"/api/files/$id/usermetadata", Json.obj("k" -> "v"))
    assertEquals("success", (json(POST, "/api/dumpFilesMd") \ "status").as[String])
    // The dump is expected as filedump/<id>.json relative to the working directory.
    val dumped = Json.parse(java.nio.file.Files.readAllBytes(new File("filedump", s"$id.json").toPath))
    assertEquals(Json.obj("file_id" -> id, "filename" -> "a.txt", "technicalmetadata" -> Json.arr(), "usermetadata" -> Json.obj("k" -> "v")), dumped)
  }

  @Test def notJsonIsBadRequest(): Unit = {
    val id = uploaded("bad")
    // A text body that does not parse as JSON is answered with 400, and an unknown file with 404.
    assertEquals(400, status(route(play.api.test.FakeRequest(POST, s"/api/files/$id/metadata").withTextBody("{no")).get))
    assertEquals(404, code(POST, "/api/files/nothing/metadata", Json.obj()))
  }
}
