/*
 * Serves sensors, streams and datapoints as JSON documents in GeoStore, linked by sensor_id and
 * stream_id fields. It offers polygon, time, source and season filters, averaged and depth-binned
 * summaries, CSV output, per-document statistics and a cache of query answers. create checks that
 * the parent named in the body exists and gives each new document a GeoStore id, and deletes
 * remove children before parents. searchDatapoints keys its cache by an MD5 of the raw query
 * string, and cacheInvalidateAction drops entries by parsing each stored query back into
 * parameters.
 */
package api

import java.security.MessageDigest
import scala.util.Try
import play.api.libs.json._
import play.api.mvc._
import play.core.parsers.FormUrlEncodedParser
import services.{Docs, GeoStore}
import services.GeoStore.{cache, datapoints, sensors, streams}

object Geostreams extends Controller {
  /**
   * Reads a field as text whether it is stored as a JSON string or a number, so parent ids sent in
   * either form can be compared as strings. Other types give None.
   */
  private def str(d: JsValue, field: String): Option[String] = d \ field match {
    case JsString(s) => Some(s)
    case n: JsNumber => Some(n.toString)
    case _ => None
  }

  private def id(d: JsObject) = (d \ "id").as[String]
  private def start(d: JsObject) = str(d, "start_time").getOrElse("")
  private def props(d: JsObject) = (d \ "properties").asOpt[JsObject].getOrElse(Json.obj())
  /**
   * Numeric value of a JSON number or a numeric string: "3.5" gives 3.5 and "n/a" gives None.
   */
  private def num(v: JsValue) = v.asOpt[Double].orElse(v.asOpt[String].flatMap(s => Try(s.toDouble).toOption))
  private def of(docs: Docs, field: String, parent: String) = docs.all.filter(str(_, field) == Some(parent))
  private def sensorData(sensor: String) = of(streams, "sensor_id", sensor).flatMap(s => of(datapoints, "stream_id", id(s)))

  /**
   * Takes the month from characters 5-6 of an ISO time, so "2014-07-01" gives 7 and summer. An
   * unreadable month gives 0 and falls to winter, as do 12, 1 and 2.
   */
  private def season(time: String) = Try(time.slice(5, 7).toInt).getOrElse(0) match {
    case 3 | 4 | 5 => "spring"
    case 6 | 7 | 8 => "summer"
    case 9 | 10 | 11 => "fall"
    case _ => "winter"
  }

  /**
   * Even-odd ray test with latitude as the vertical axis; it counts polygon edges that straddle
   * lat and lie east of the point. For the square (0,0),(0,10),(10,10),(10,0) and the point (5,5),
   * only the edge from (0,10) to (10,10) counts. That gives 1, so the point is inside.
   */
  private def inside(polygon: Seq[(Double, Double)], lat: Double, lon: Double) = polygon.indices.count { i =>
    val ((lat1, lon1), (lat2, lon2)) = (polygon(i), polygon((i + 1) % polygon.size))
    (lat1 > lat) != (lat2 > lat) && lon < (lon2 - lon1) * (lat - lat1) / (lat2 - lat1) + lon1
  } % 2 == 1

  /**
   * No geocode admits every document. Otherwise the geocode must be comma-separated lat,lon pairs,
   * at least three of them, and anything else answers 400.
   */
  private def within(geocode: Option[String])(f: (JsObject => Boolean) => Result): Result = geocode match {
    case None => f(_ => true)
    case Some(g) => Try(g.split(",").map(_.trim.toDouble)).toOption.filter(a => a.length >= 6 && a.length % 2 == 0) match {
      case None => BadRequest(Json.obj("status" -> s"malformed geocode $g"))
      case Some(a) =>
        val polygon = a.grouped(2).map(p => (p(0), p(1))).toSeq
        // Document coordinates are read as [lon, lat], so c(1) is latitude; documents without at
        // least two numbers fall outside.
        f(d => Try((d \ "geometry" \ "coordinates").as[Seq[Double]]).toOption.exists(c => c.size > 1 && inside(polygon, c(1), c(0))))
    }
  }

  private def has(b: JsObject, field: String) = b \ field match { case _: JsUndefined | JsNull => false case _ => true }

  private def create(docs: Docs, required: Seq[String], parent: (String, Docs)*) = Action(parse.json) { request =>
    // The body must be an object with each required field present and non-null, and each parent
    // field must name an existing document in its store.
    request.body.asOpt[JsObject].filter(b => required.forall(has(b, _)) && parent.forall { case (f, d) => str(b, f).flatMap(d.get).isDefined }) match {
      case None => BadRequest(Json.obj("status" -> s"required: ${(required ++ parent.map(_._1)).mkString(", ")}"))
      case Some(b) =>
        val id = GeoStore.nextId()
        // The layering order matters. Empty properties are a default the body may replace, parent
        // ids are rewritten as strings, and the generated id comes last so a client-sent id cannot
        // override it.
        docs.put(id, Json.obj("properties" -> Json.obj()) ++ b ++ JsObject(parent.map { case (f, _) => f -> JsString(str(b, f).get) }) ++ Json.obj("id" -> id))
        Ok(Json.obj("id" -> id))
    }
  }

  private def patch(docs: Docs, id: String) = Action(parse.json) { request =>
    // Merges the body into properties only, never into top-level fields, and returns the updated
    // document; an unknown id answers 404.
    request.body.asOpt[JsObject].map(o => docs.update(id)(d => d ++ Json.obj("properties" -> (props(d) ++ o))).map(Ok(_))
      .getOrElse(NotFound(Json.obj("status" -> s"$id not found")))).getOrElse(BadRequest(Json.obj("status" -> "a JSON object is expected")))
  }

  private def removed(docs: Seq[(Docs, Seq[JsObject])]) = { for ((d, all) <- docs; o <- all) d.remove(id(o)); Ok(Json.obj("status" -> "success")) }

  def createSensor() = create(sensors, Seq("name", "geometry"))
  def getSensor(id: String) = Action { found(sensors, id, id)(Ok(_)) }
  def updateSensorMetadata(id: String) = patch(sensors, id)

  private def search(docs: Docs, geocode: Option[String], name: Option[String]) = Action {
    within(geocode)(in => Ok(JsArray(docs.all.filter(in).filter(s => name.forall(n => str(s, "name").exists(_.contains(n)))))))
  }

  def searchSensors(geocode: Option[String], sensor_name: Option[String]) = search(sensors, geocode, sensor_name)

  def deleteSensor(id: String) = Action {
    // The Seq and its child lists are built before removed runs, so sensorData still finds the
    // streams that are deleted in the same call.
    found(sensors, id, id)(s => removed(Seq(datapoints -> sensorData(id), streams -> of(streams, "sensor_id", id), sensors -> Seq(s))))
  }

  def getSensorStreams(id: String) = Action {
    found(sensors, id, id)(_ => Ok(JsArray(of(streams, "sensor_id", id).map(s => Json.obj("stream_id" -> s \ "id", "name" -> s \ "name")))))
  }

  def createStream() = create(streams, Nil, "sensor_id" -> sensors)
  def getStream(id: String) = Action { found(streams, id, id)(Ok(_)) }
  def patchStreamMetadata(id: String) = patch(streams, id)

  def searchStreams(geocode: Option[String], stream_name: Option[String]) = search(streams, geocode, stream_name)

  def deleteStream(id: String) = Action { found(streams, id, id)(s => removed(Seq(datapoints -> of(datapoints, "stream_id", id), streams -> Seq(s)))) }

  def addDatapoint() = create(datapoints, Seq("start_time"), "stream_id" -> streams)
  def getDatapoint(id: String) = Action { found(datapoints, id, id)(Ok(_)) }
  def deleteDatapoint(id: String) = Action { found(datapoints, id, id)(d => removed(Seq(datapoints -> Seq(d)))) }

  private def selected(since: Option[String], until: Option[String], geocode: Option[String], stream_id: Option[String],
                       sensor_id: Option[String], sources: List[String], semi: Option[String])(f: Seq[JsObject] => Result) = within(geocode) { in =>
    val ofSensor = sensor_id.map(s => of(streams, "sensor_id", s).map(id).toSet)
    f(datapoints.all.filter { d =>
      val (time, stream) = (start(d), str(d, "stream_id").getOrElse(""))
      // since and until are inclusive and compared to start_time as strings, which matches ISO
      // timestamps written in the same format. ofSensor restricts results to that sensor's
      // streams, and an empty sources list admits any source.
      in(d) && since.forall(_ <= time) && until.forall(time <= _) && stream_id.forall(_ == stream) && ofSensor.forall(_(stream)) &&
        (sources.isEmpty || str(props(d), "source").exists(sources.contains)) && semi.forall(_ == season(time))
    }.sortBy(start))
  }

  private def only(attributes: List[String])(d: JsObject) =
    if (attributes.isEmpty) d else d ++ Json.obj("properties" -> JsObject(props(d).fields.filter(p => attributes.contains(p._1))))

  /**
   * Averages each property name over the documents, counting only numeric values: {a:1}, {a:"3"}
   * and {a:"x"} give a = 2. Names with no numeric value are left out, and names come out sorted.
   */
  private def means(ds: Seq[JsObject]) = JsObject(ds.flatMap(props(_).fields).groupBy(_._1).toSeq.sortBy(_._1).flatMap { case (name, vs) =>
    val ns = vs.flatMap(v => num(v._2))
    if (ns.isEmpty) None else Some(name -> JsNumber(ns.sum / ns.size))
  })

  private def csv(ds: Seq[JsObject]) = {
    val names = ds.flatMap(props(_).keys).distinct
    // Cells holding a comma, quote or newline are quoted with inner quotes doubled, so a"b becomes
    // "a""b". Missing values become empty cells.
    def cell(v: Option[String]) = v.map(s => if (s.exists(",\"\n".contains(_))) "\"" + s.replace("\"", "\"\"") + "\"" else s).getOrElse("")
    ((Seq("id", "start_time", "end_time") ++ names).map(n => cell(Some(n))).mkString(",") +: ds.map { d =>
      (Seq("id", "start_time", "end_time").map(f => cell(str(d, f))) ++ names.map(n => cell(str(props(d), n)))).mkString(",")
    }).mkString("", "\n", "\n")
  }

  private def cached(c: JsObject) = Ok((c \ "answer").as[String]).as((c \ "contentType").as[String])

  def searchDatapoints(operator: String, since: Option[String], until: Option[String], geocode: Option[String], stream_id: Option[String],
                       sensor_id: Option[String], sources: List[String], attributes: List[String], format: String, semi: Option[String]) = Action { request =>
    // The cache key is the MD5 of the raw query string as 32 zero-padded hex digits, so the same
    // parameters in a different order make a different key.
    val key = "%032x".format(BigInt(1, MessageDigest.getInstance("MD5").digest(request.rawQueryString.getBytes("UTF-8"))))
    // A cache hit is returned before the operator and format are checked.
    cache.get(key).map(cached).getOrElse {
      if (!Set("", "averages")(operator)) BadRequest(Json.obj("status" -> s"unknown operator $operator"))
      else if (!Set("json", "csv")(format)) BadRequest(Json.obj("status" -> s"unknown format $format"))
      else selected(since, until, geocode, stream_id, sensor_id, sources, semi) { found =>
        val ds = found.map(only(attributes))
        // With "averages", results are grouped by stream_id and sorted by stream id, each group
        // with its count and property means.
        val out = if (operator.isEmpty) ds else ds.groupBy(str(_, "stream_id").getOrElse("")).toSeq.sortBy(_._1).map { case (s, g) =>
          Json.obj("stream_id" -> s, "count" -> g.size, "properties" -> means(g))
        }
        // Averaged rows have no id or time fields, so in CSV those columns come out empty.
        val (answer, contentType) = if (format == "csv") (csv(out), "text/csv") else (Json.stringify(JsArray(out)), "application/json")
        cache.put(key, Json.obj("id" -> key, "query" -> request.rawQueryString, "created" -> Docs.now(), "answer" -> answer, "contentType" -> contentType))
        Ok(answer).as(contentType)
      }
    }
  }

  def binDatapoints(time: String, depth: Double, raw: Boolean, since: Option[String], until: Option[String], geocode: Option[String],
                    stream_id: Option[String], sensor_id: Option[String], sources: List[String], attributes: List[String]) = Action {
    // Time bin labels are prefixes of start_time: "2014-07-01T10:00" gives "2014-07" for month,
    // and season gives "2014 summer".
    val label: Option[String => String] = time match {
      case "year" => Some(_.take(4))
      case "month" => Some(_.take(7))
      case "day" => Some(_.take(10))
      case "hour" => Some(_.take(13))
      case "season" => Some(t => t.take(4) + " " + season(t))
      case _ => None
    }
    if (label.isEmpty) BadRequest(Json.obj("status" -> s"unknown time bin $time"))
    else if (depth <= 0) BadRequest(Json.obj("status" -> "depth must be positive"))
    else selected(since, until, geocode, stream_id, sensor_id, sources, None) { ds =>
      // A depth bin is the lower edge of a depth-wide interval: with depth 2.5, a value of 7 gives
      // floor(2.8)*2.5 = 5.0. A missing or non-numeric depth falls in bin 0.0. Groups are sorted
      // by label, then by bin.
      Ok(JsArray(ds.groupBy(d => (label.get(start(d)), (props(d) \ "depth").asOpt[JsValue].flatMap(num).fold(0.0)(v => math.floor(v / depth) * depth)))
        .toSeq.sortBy(_._1).map { case ((l, bin), g) =>
          val shown = g.map(only(attributes))
          // count covers the whole group, while means use only the selected attributes; raw also
          // lists those trimmed datapoints.
          Json.obj("label" -> l, "depth" -> bin, "count" -> g.size, "properties" -> means(shown)) ++ (if (raw) Json.obj("datapoints" -> shown) else Json.obj())
        }))
    }
  }

  /**
   * Stores the earliest start_time, the latest end_time (using start_time when a datapoint has
   * none) and the sorted distinct property names. All orderings are string orderings.
   */
  private def stats(docs: Docs, id: String, ds: Seq[JsObject]) = docs.update(id)(_ ++ Json.obj(
    "min_start_time" -> ds.map(start).sorted.headOption, "max_end_time" -> ds.map(d => str(d, "end_time").getOrElse(start(d))).sorted.lastOption,
    "parameters" -> ds.flatMap(props(_).keys).distinct.sorted))

  private def sensorStats(id: String) = stats(sensors, id, sensorData(id))
  private def streamStats(id: String) = stats(streams, id, of(datapoints, "stream_id", id))

  /**
   * found ensures the sensor exists before the update runs, so the update's result is present.
   */
  def updateStatisticsSensor(id: String) = Action { found(sensors, id, id)(_ => Ok(sensorStats(id).get)) }

  def updateStatisticsStream(id: String) = Action { found(streams, id, id)(_ => Ok(streamStats(id).get)) }

  def updateStatisticsStreamSensor() = Action {
    sensors.all.foreach(s => sensorStats(id(s)))
    streams.all.foreach(s => streamStats(id(s)))
    Ok(Json.obj("status" -> "success"))
  }

  def getSensorStatistics(id: String) = Action {
    found(sensors, id, id)(s => Ok(Json.obj("id" -> id, "range" -> Json.obj("min_start_time" -> s \ "min_start_time", "max_end_time" -> s \ "max_end_time"),
      "parameters" -> s \ "parameters")))
  }

  def counts() = Action { Ok(Json.obj("sensors" -> sensors.all.size, "streams" -> streams.all.size, "datapoints" -> datapoints.all.size)) }

  def deleteAll() = Action { GeoStore.clear(); Ok(Json.obj("status" -> "success")) }

  def cacheListAction() = Action { Ok(JsArray(cache.all.map(c => Json.obj("id" -> c \ "id", "query" -> c \ "query", "created" -> c \ "created")))) }

  def cacheFetchAction(id: String) = Action { found(cache, id, id)(cached) }

  /**
   * With neither filter, every entry is removed. Otherwise an entry goes when its stored query
   * names the given sensor_id or stream_id.
   */
  def cacheInvalidateAction(sensor_id: Option[String], stream_id: Option[String]) = Action {
    val gone = cache.all.filter { c =>
      val q = FormUrlEncodedParser.parse((c \ "query").as[String])
      sensor_id.isEmpty && stream_id.isEmpty || sensor_id.exists(q.getOrElse("sensor_id", Nil).contains) || stream_id.exists(q.getOrElse("stream_id", Nil).contains)
    }
    gone.foreach(c => cache.remove(id(c)))
    Ok(Json.obj("removed" -> gone.size))
  }
}
