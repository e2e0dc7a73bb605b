package api

import org.junit.Test
import org.junit.Assert._
import play.api.libs.json._
import play.api.test.Helpers._
import TestKit._

/**
 * Exercises the geostreams API: sensors own streams, streams own datapoints, and datapoint
 * searches support filters, binning, operators, formats and an answer cache. The GeoStore state
 * persists from one test to the next, so tests filter by the sensor or stream ids they create, and
 * the counts test drops everything first.
 */
class GeostreamsTest {
  val G = "/api/geostreams"
  /**
   * GeoJSON order: longitude, then latitude, then an altitude of 0.
   */
  def point(lon: Double, lat: Double) = Json.obj("type" -> "Point", "coordinates" -> Seq(lon, lat, 0))
  def post(kind: String, doc: JsObject) = (json(POST, s"$G/$kind", doc) \ "id").as[String]
  def sensor(name: String = "s", lon: Double = -88, lat: Double = 40) = post("sensors", Json.obj("name" -> name, "geometry" -> point(lon, lat)))
  def stream(sensor: String, lon: Double = -88, lat: Double = 40) = post("streams", Json.obj("name" -> "st", "sensor_id" -> sensor, "geometry" -> point(lon, lat)))
  def datapoint(stream: String, time: String, properties: JsObject, lon: Double = -88, lat: Double = 40) =
    post("datapoints", Json.obj("start_time" -> time, "stream_id" -> stream, "geometry" -> point(lon, lat), "properties" -> properties))
  /**
   * Collects every "id" at any depth of the response.
   */
  def ids(path: String) = (json(GET, s"$G/$path") \\ "id").map(_.as[String])

  @Test def sensorsThroughReverseRouter(): Unit = {
    val id = sensor("Lake sensor")
    json(PUT, s"$G/sensors/$id", Json.obj("owner" -> "x"))
    assertEquals(Json.obj("owner" -> "x"), contentAsJson(viaRef(new api.ref.ReverseGeostreams().getSensor(id))) \ "properties")
    val st = stream(id)
    assertEquals(Json.arr(Json.obj("stream_id" -> st, "name" -> "st")), json(GET, s"$G/sensors/$id/streams"))
    // sensor_name matches on a part of the name. "Lake sen" is URL-encoded and finds "Lake
    // sensor".
    assertEquals(Seq(id), ids("sensors?sensor_name=Lake%20sen"))
    // Deleting a sensor also deletes its streams, so both lookups give 404.
    json(DELETE, s"$G/sensors/$id")
    assertEquals(Seq(404, 404), Seq(s"sensors/$id", s"streams/$st").map(p => code(GET, s"$G/$p")))
  }

  @Test def streams(): Unit = {
    val st = stream(sensor())
    json(PUT, s"$G/streams/$st", Json.obj("unit" -> "m"))
    assertEquals(Json.obj("unit" -> "m"), json(GET, s"$G/streams/$st") \ "properties")
    assertTrue(ids("streams?stream_name=st").contains(st))
    val dp = datapoint(st, "2020-01-01", Json.obj())
    // Deleting a stream also deletes its datapoints.
    json(DELETE, s"$G/streams/$st")
    assertEquals(404, code(GET, s"$G/datapoints/$dp"))
  }

  @Test def datapoints(): Unit = {
    val dp = datapoint(stream(sensor()), "2020-01-01T00:00:00Z", Json.obj("t" -> 1))
    assertEquals("2020-01-01T00:00:00Z", (json(GET, s"$G/datapoints/$dp") \ "start_time").as[String])
    json(DELETE, s"$G/datapoints/$dp")
    assertEquals(404, code(GET, s"$G/datapoints/$dp"))
  }

  @Test def searchInStartTimeOrder(): Unit = {
    val st = stream(sensor())
    // The later datapoint is posted first, so the expected order shows that results are sorted by
    // start_time.
    val (late, early) = (datapoint(st, "2021-05-01", Json.obj()), datapoint(st, "2020-05-01", Json.obj()))
    assertEquals(Seq(early, late), ids(s"datapoints?stream_id=$st"))
  }

  @Test def binsByTimeAndDepth(): Unit = {
    val st = stream(sensor())
    // With depth bins of 10, depths 1 and 4 share the bin at 0 and depth 12 falls in the bin at
    // 10. The first bin's v is (2+4)/2 = 3.0.
    Seq(("2020-01-05", 1.0, 2), ("2020-01-20", 4.0, 4), ("2020-01-21", 12.0, 9)).foreach { case (t, d, v) => datapoint(st, t, Json.obj("depth" -> d, "v" -> v)) }
    val bins = json(GET, s"$G/datapoints/bin/month/10?raw=true&stream_id=$st").as[Seq[JsObject]]
    assertEquals(Seq(("2020-01", 0.0, 2, 3.0), ("2020-01", 10.0, 1, 9.0)), bins.map(b => ((b \ "label").as[String], (b \ "depth").as[Double], (b \ "count").as[Int], (b \ "properties" \ "v").as[Double])))
    // raw=true lists each bin's datapoints.
    assertEquals(2, (bins.head \ "datapoints").as[Seq[JsObject]].size)
  }

  @Test def statistics(): Unit = {
    val s = sensor()
    val st = stream(s)
    datapoint(st, "2020-02-01", Json.obj("a" -> 1))
    post("datapoints", Json.obj("start_time" -> "2020-03-01", "end_time" -> "2020-04-01", "stream_id" -> st, "properties" -> Json.obj("b" -> 2)))
    // Stats are computed on this call. min_start_time comes from the first point and max_end_time
    // from the second point's end_time, and the parameters are the union of property keys.
    json(GET, s"$G/sensors/update")
    assertEquals(Json.obj("id" -> s, "range" -> Json.obj("min_start_time" -> "2020-02-01", "max_end_time" -> "2020-04-01"), "parameters" -> Seq("a", "b")),
      json(GET, s"$G/sensors/$s/stats"))
    assertEquals(Seq("a", "b"), (json(GET, s"$G/streams/$st/update") \ "parameters").as[Seq[String]])
    assertEquals("2020-02-01", (json(GET, s"$G/sensors/$s/update") \ "min_start_time").as[String])
  }

  @Test def countsAndDropAll(): Unit = {
    // Dropped first so the counts include only this test's records.
    json(DELETE, s"$G/dropall")
    datapoint(stream(sensor()), "2020-01-01", Json.obj())
    assertEquals(Json.obj("sensors" -> 1, "streams" -> 1, "datapoints" -> 1), json(GET, s"$G/counts"))
    json(DELETE, s"$G/dropall")
    assertEquals((Json.obj("sensors" -> 0, "streams" -> 0, "datapoints" -> 0), Json.arr()), (json(GET, s"$G/counts"), json(GET, s"$G/cache")))
  }

  @Test def cacheKeepsAndInvalidates(): Unit = {
    val (s, st) = { val s = sensor(); (s, stream(s)) }
    datapoint(st, "2020-01-01", Json.obj())
    val first = json(GET, s"$G/datapoints?stream_id=$st")
    datapoint(st, "2020-01-02", Json.obj())
    // The cached answer is served again, without the second datapoint.
    assertEquals(first, json(GET, s"$G/datapoints?stream_id=$st"))
    // Adds a second cache entry, under the sensor query.
    json(GET, s"$G/datapoints?sensor_id=$s")
    val entry = json(GET, s"$G/cache").as[Seq[JsObject]].find(c => (c \ "query").as[String] == s"stream_id=$st").get
    assertEquals(first, json(GET, s"$G/cache/${(entry \ "id").as[String]}"))
    // Each query removes its own entry once. The repeated stream query finds nothing left, so it
    // gives 0.
    assertEquals(Seq(1, 1, 0), Seq(s"sensor_id=$s", s"stream_id=$st", s"stream_id=$st").map(q => (json(GET, s"$G/cache/invalidate?$q") \ "removed").as[Int]))
    // Once the entry is invalidated, the search runs again and sees both datapoints.
    assertEquals(2, ids(s"datapoints?stream_id=$st").size)
  }

  @Test def filterRules(): Unit = {
    val (s, other) = (sensor(), sensor())
    val (st, st2) = (stream(s), stream(other))
    val a = datapoint(st, "2020-08-15", Json.obj("source" -> "usgs", "x" -> 1, "y" -> 2))
    val b = datapoint(st, "2020-12-01", Json.obj("source" -> "epa"), lon = 10, lat = 50)
    datapoint(st2, "2020-07-02", Json.obj())
    // The other sensor's stream is excluded, and results come in time order.
    assertEquals(Seq(a, b), ids(s"datapoints?sensor_id=$s"))
    // The partial date "2021" is accepted as until, so only the December point remains.
    assertEquals(Seq(b), ids(s"datapoints?sensor_id=$s&since=2020-09-01&until=2021"))
    // The polygon is given as latitude,longitude pairs spanning 39–41 and -89 to -87, which
    // encloses (-88, 40) but not (10, 50).
    assertEquals(Seq(a), ids(s"datapoints?sensor_id=$s&geocode=39,-89,41,-89,41,-87,39,-87"))
    // A repeated sources parameter matches any of the listed values.
    assertEquals(Seq(b), ids(s"datapoints?sensor_id=$s&sources=epa&sources=none"))
    assertEquals(Seq(a), ids(s"datapoints?sensor_id=$s&semi=summer"))
    // attributes keeps only the listed properties.
    assertEquals(Json.obj("x" -> 1), json(GET, s"$G/datapoints?stream_id=$st&attributes=x")(0) \ "properties")
    // An odd number of geocode values is refused with 400.
    assertEquals(400, code(GET, s"$G/datapoints?geocode=1,2,3"))
  }

  @Test def operatorAndFormatRules(): Unit = {
    val st = stream(sensor())
    datapoint(st, "2020-01-01", Json.obj("v" -> 1, "name" -> "a,b"))
    datapoint(st, "2020-01-02", Json.obj("v" -> "3"))
    // The string "3" is read as a number, so the average of v is (1+3)/2 = 2.0. The non-numeric
    // "name" is left out.
    assertEquals(Json.arr(Json.obj("stream_id" -> st, "count" -> 2, "properties" -> Json.obj("v" -> 2.0))), json(GET, s"$G/datapoints?stream_id=$st&operator=averages"))
    val csv = contentAsString(go(GET, s"$G/datapoints?stream_id=$st&format=csv")).split("\n").toSeq
    // The header holds id, start_time, end_time and then the property keys. The id column is cut
    // off because it varies, a value containing a comma is quoted, and missing values are empty.
    assertEquals(Seq("id,start_time,end_time,v,name", "2020-01-01,,1,\"a,b\"", "2020-01-02,,3,"), csv.head +: csv.tail.map(_.dropWhile(_ != ',').drop(1)))
    // An unknown operator or format gives 400.
    assertEquals(Seq(400, 400), Seq("operator=sum", "format=xml").map(q => code(GET, s"$G/datapoints?stream_id=$st&$q")))
  }

  @Test def binRules(): Unit = {
    val st = stream(sensor())
    datapoint(st, "2020-12-31T23:00:00Z", Json.obj())
    def labels(time: String) = (json(GET, s"$G/datapoints/bin/$time/1?stream_id=$st") \\ "label").map(_.as[String])
    // One datapoint at 23:00Z on 31 December yields the label of each unit, and its season is
    // "2020 winter".
    assertEquals(Seq("2020", "2020-12", "2020-12-31", "2020-12-31T23", "2020 winter"), Seq("year", "month", "day", "hour", "season").flatMap(labels))
    // A week unit and a bin size of 0 are refused with 400.
    assertEquals(Seq(400, 400), Seq("week/1", "year/0").map(p => code(GET, s"$G/datapoints/bin/$p")))
    // All three creation routes refuse a body holding only an unknown stream_id.
    assertEquals(Seq(400, 400, 400), Seq("sensors", "streams", "datapoints").map(k => code(POST, s"$G/$k", Json.obj("stream_id" -> "nothing"))))
  }
}
