/*
 * Drives the extractor registry and the extraction requests through HTTP routes, using TestKit
 * helpers. The services keep their state from one test to the next, so each test uses extractor
 * names and content types of its own. The extractor that accepts every type is removed again
 * before its test ends.
 */
package api

import org.junit.Test
import org.junit.Assert._
import play.api.libs.json._
import play.api.test.Helpers._
import models.UUID
import TestKit._

class ExtractionsTest {
  /**
   * Registers an extractor that accepts the given file types and returns the id the route assigns.
   */
  def register(name: String, types: String*) =
    (json(POST, "/api/extractors", Json.obj("name" -> name, "version" -> "1", "process" -> Json.obj("file" -> types))) \ "id").as[String]
  def names(r: JsValue) = (r \ "extractors").as[Set[String]]

  @Test def registerKeepsIdByName(): Unit = {
    val id = register("reg", "reg/a")
    // Registering the same name again returns the first id, while its version is replaced and its
    // server list keeps one entry.
    assertEquals(id, (json(POST, "/api/extractors", Json.obj("name" -> "reg", "version" -> "2")) \ "id").as[String])
    val info = contentAsJson(viaRef(new api.ref.ReverseExtractions().getExtractorInfo(UUID(id))))
    assertEquals(("2", Json.arr("127.0.0.1")), ((info \ "version").as[String], info \ "servers"))
    // A body without a name is answered with 400, and an unknown extractor id with 404.
    assertEquals(400, code(POST, "/api/extractors", Json.obj("version" -> "1")))
    assertEquals(404, code(GET, "/api/extractors/nothing"))
  }

  @Test def registryReads(): Unit = {
    val id = register("reads", "reads/x", "reads/y")
    // Uploading a reads/x file queues one request for "reads", which shows up as pending in the
    // details.
    uploaded("r", contentType = "reads/x")
    assertTrue((json(GET, "/api/extractors") \\ "id").contains(JsString(id)))
    assertTrue(json(GET, "/api/extractions/extractors_names").as[Seq[String]].contains("reads"))
    val details = json(GET, "/api/extractions/extractors_details").as[Seq[JsObject]].find(d => (d \ "name").as[String] == "reads").get
    assertEquals(1, (details \ "pending").as[Seq[JsObject]].size)
    assertTrue(json(GET, "/api/extractions/supported_input_types").as[Seq[String]].containsSlice(Seq("reads/x", "reads/y")))
    assertTrue(json(GET, "/api/extractions/servers_ips").as[Seq[String]].contains("127.0.0.1"))
  }

  @Test def submitMatchesTypes(): Unit = {
    Seq("exact" -> "sub/exact", "major" -> "sub/*", "other" -> "other/x").foreach { case (n, t) => register(n, t) }
    val id = uploaded("s", contentType = "sub/exact")
    assertEquals(Set("exact", "major"), names(json(POST, s"/api/extractions/$id/submit")))
    val any = register("any", "*")
    try {
      // Here the last path segment is taken as a major type: it selects the extractors declared
      // under it, plus the one accepting "*".
      assertEquals(Set("exact", "major", "any"), names(json(POST, s"/api/files/sendJob/$id/sub")))
      assertEquals(Set("other", "any"), names(json(POST, s"/api/files/sendJob/$id/other")))
    } finally services.ExtractionQueue.extractors.remove(any)
  }

  @Test def statusFollowsResults(): Unit = {
    register("st", "status/x")
    val id = uploaded("st", contentType = "status/x")
    // Three views of the same state: the overall status, the status per extractor and the
    // isBeingProcessed flag.
    def states = (json(GET, s"/api/extractions/$id/status") \ "Status", json(GET, s"/api/extractions/$id/statuses"), json(GET, s"/api/files/$id/isBeingProcessed"))
    assertEquals((JsString("Processing"), Json.obj("st" -> "Processing"), Json.obj("isBeingProcessed" -> true)), states)
    // Results posted with extractor_id=st close st's open request, which turns all three views to
    // done.
    json(POST, s"/api/files/$id/updateMetadata?extractor_id=st", Json.obj("found" -> 1))
    assertEquals((JsString("Done"), Json.obj("st" -> "Done"), Json.obj("isBeingProcessed" -> false)), states)
    // No extractor accepts none/x, so the file has no requests and its status is "None".
    assertEquals("None", (json(GET, s"/api/extractions/${uploaded("n", contentType = "none/x")}/status") \ "Status").as[String])
  }

  @Test def requestList(): Unit = {
    register("lister", "list/x")
    // The flags query parameter of the upload is carried into each request.
    val id = uploaded("l", "l.txt", "list/x", "/api/files?flags=quick")
    val r = json(GET, "/api/extractions/requests").as[Seq[JsObject]].find(r => (r \ "file_id").as[String] == id).get
    assertEquals(("l.txt", "lister", "quick", "Processing", JsNull), ((r \ "filename").as[String], (r \ "extractor").as[String], (r \ "flags").as[String], (r \ "status").as[String], r \ "end"))
  }

  @Test def uploadAndExtract(): Unit = {
    register("fetcher", "fetch/x")
    val id = uploaded("body", "b.dat", "fetch/x", "/api/extractions/upload_file")
    // Points at the blob route of the running test server, so upload_url fetches the bytes over
    // HTTP.
    val url = s"http://localhost:$port/api/files/$id/blob"
    val byUrl = (json(POST, "/api/extractions/upload_url", Json.obj("fileurl" -> url)) \ "id").as[String]
    // The fetched copy takes the URL's last segment "blob" as its filename and keeps the served
    // content type.
    assertEquals(("blob", "fetch/x", "body"), ((json(GET, s"/api/files/$byUrl/metadata") \ "filename").as[String],
      (json(GET, s"/api/files/$byUrl/metadata") \ "content-type").as[String], contentAsString(go(GET, s"/api/files/$byUrl/blob"))))
    assertEquals("Processing", (json(GET, s"/api/extractions/$byUrl/status") \ "Status").as[String])
    assertEquals(2, (json(POST, "/api/extractions/multiple_uploadby_url", Json.obj("fileurls" -> Seq(url, url))) \ "ids").as[Seq[String]].size)
    assertEquals(400, code(POST, "/api/extractions/upload_url", Json.obj()))
    // A URL that answers 404 is refused with 400, and the message names the URL.
    val bad = go(POST, "/api/extractions/upload_url", Json.obj("fileurl" -> s"http://localhost:$port/api/files/nothing/blob"))
    assertEquals(400, status(bad))
    assertTrue(contentAsString(bad).contains("nothing/blob"))
  }

  @Test def results(): Unit = {
    val id = uploaded("res", "res.txt")
    // Extractor "x" was never registered, so no request exists and the status stays "None", even
    // though the result is kept in the technical metadata.
    json(POST, s"/api/files/$id/updateMetadata?extractor_id=x", Json.obj("k" -> "v"))
    assertEquals(Json.obj("file_id" -> id, "filename" -> "res.txt", "Status" -> "None", "technicalmetadata" -> Json.arr(Json.obj("k" -> "v", "extractor_id" -> "x"))),
      json(GET, s"/api/extractions/$id/metadata"))
  }
}
