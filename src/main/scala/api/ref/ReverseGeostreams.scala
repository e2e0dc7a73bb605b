/*
 * Builds one reverse reference per geostreams action: each method calls the matching
 * api.Geostreams action with its own arguments and pairs the result with a HandlerDef describing
 * that route. The HandlerDef records this object, the controller and method names, the parameter
 * classes in argument order, the HTTP verb, a route description, and the path pattern appended to
 * the router prefix. No method keeps state of its own, so they can be called in any order. The
 * imported prefix is the only value all of them share.
 */
import Routes.{prefix => _prefix}
import play.core.Router.HandlerDef

package api.ref {

// Handler references for the geostreams API actions, keyed by their routes.
class ReverseGeostreams {

  /**
   * The segment $id<[^/]+> binds one or more characters up to the next slash, so
   * api/geostreams/streams/abc gives id "abc" while streams/a/b does not fit this pattern. The
   * same path is used by patchStreamMetadata with PUT and by deleteStream with DELETE, so the verb
   * is what separates the three.
   */
  def getStream(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.getStream(id), HandlerDef(this, "api.Geostreams", "getStream", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/streams/$id<[^/]+>""")
  )
                      

  /**
   * Only time and depth appear in the path; the other eight arguments are listed in the parameter
   * classes but not in the pattern. classOf erases type arguments, so each Option[String] entry is
   * recorded as plain Option and each List[String] as List. The pattern itself accepts any
   * slash-free text for depth, such as "2.5" or "deep".
   */
  def binDatapoints(time:String, depth:Double, raw:Boolean, since:Option[String], until:Option[String], geocode:Option[String], stream_id:Option[String], sensor_id:Option[String], sources:List[String], attributes:List[String]): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.binDatapoints(time, depth, raw, since, until, geocode, stream_id, sensor_id, sources, attributes), HandlerDef(this, "api.Geostreams", "binDatapoints", Seq(classOf[String], classOf[Double], classOf[Boolean], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[List[String]], classOf[List[String]]), "GET", """""", _prefix + """api/geostreams/datapoints/bin/$time<[^/]+>/$depth<[^/]+>""")
  )
                      

  /**
   * With no arguments, the recorded parameter list is the empty Seq() and the path has no dynamic
   * segment.
   */
  def updateStatisticsStreamSensor(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.updateStatisticsStreamSensor(), HandlerDef(this, "api.Geostreams", "updateStatisticsStreamSensor", Seq(), "GET", """""", _prefix + """api/geostreams/sensors/update""")
  )
                      

  /**
   * The path api/geostreams/cache/invalidate also fits the cacheFetchAction pattern with id
   * "invalidate". Nothing here decides between the two; that is left to the router.
   */
  def cacheListAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.cacheListAction(), HandlerDef(this, "api.Geostreams", "cacheListAction", Seq(), "GET", """""", _prefix + """api/geostreams/cache""")
  )
                      

  /**
   * Both filters are optional and absent from the path, so the pattern is just
   * api/geostreams/sensors, which createSensor also uses with POST.
   */
  def searchSensors(geocode:Option[String], sensor_name:Option[String]): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.searchSensors(geocode, sensor_name), HandlerDef(this, "api.Geostreams", "searchSensors", Seq(classOf[Option[String]], classOf[Option[String]]), "GET", """""", _prefix + """api/geostreams/sensors""")
  )
                      

  /**
   * The id segment stops at the slash, so the literal /streams suffix selects this action. For
   * example, sensors/s1/streams binds id "s1".
   */
  def getSensorStreams(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.getSensorStreams(id), HandlerDef(this, "api.Geostreams", "getSensorStreams", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/sensors/$id<[^/]+>/streams""")
  )
                      

  /**
   * Same shape as getSensorStreams, but with a /stats suffix, so sensors/s1/stats binds id "s1"
   * here instead.
   */
  def getSensorStatistics(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.getSensorStatistics(id), HandlerDef(this, "api.Geostreams", "getSensorStatistics", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/sensors/$id<[^/]+>/stats""")
  )
                      

  def createStream(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.createStream(), HandlerDef(this, "api.Geostreams", "createStream", Seq(), "POST", """""", _prefix + """api/geostreams/streams""")
  )
                      

  def cacheFetchAction(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.cacheFetchAction(id), HandlerDef(this, "api.Geostreams", "cacheFetchAction", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/cache/$id<[^/]+>""")
  )
                      

  /**
   * None of the ten arguments appear in the path. format is a plain String while semi is optional,
   * and the class list follows the argument order exactly.
   */
  def searchDatapoints(operator:String, since:Option[String], until:Option[String], geocode:Option[String], stream_id:Option[String], sensor_id:Option[String], sources:List[String], attributes:List[String], format:String, semi:Option[String]): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.searchDatapoints(operator, since, until, geocode, stream_id, sensor_id, sources, attributes, format, semi), HandlerDef(this, "api.Geostreams", "searchDatapoints", Seq(classOf[String], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[List[String]], classOf[List[String]], classOf[String], classOf[Option[String]]), "GET", """""", _prefix + """api/geostreams/datapoints""")
  )
                      

  def counts(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.counts(), HandlerDef(this, "api.Geostreams", "counts", Seq(), "GET", """""", _prefix + """api/geostreams/counts""")
  )
                      

  /**
   * Shares getStream's path and is separated from it only by the PUT verb.
   */
  def patchStreamMetadata(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.patchStreamMetadata(id), HandlerDef(this, "api.Geostreams", "patchStreamMetadata", Seq(classOf[String]), "PUT", """""", _prefix + """api/geostreams/streams/$id<[^/]+>""")
  )
                      

  def createSensor(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.createSensor(), HandlerDef(this, "api.Geostreams", "createSensor", Seq(), "POST", """""", _prefix + """api/geostreams/sensors""")
  )
                      

  def updateStatisticsSensor(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.updateStatisticsSensor(id), HandlerDef(this, "api.Geostreams", "updateStatisticsSensor", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/sensors/$id<[^/]+>/update""")
  )
                      

  /**
   * A DELETE on a fixed path that takes no id, unlike deleteSensor and deleteStream.
   */
  def deleteAll(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.deleteAll(), HandlerDef(this, "api.Geostreams", "deleteAll", Seq(), "DELETE", """""", _prefix + """api/geostreams/dropall""")
  )
                      

  def searchStreams(geocode:Option[String], stream_name:Option[String]): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.searchStreams(geocode, stream_name), HandlerDef(this, "api.Geostreams", "searchStreams", Seq(classOf[Option[String]], classOf[Option[String]]), "GET", """""", _prefix + """api/geostreams/streams""")
  )
                      

  /**
   * Shares its path with getDatapoint, which uses GET.
   */
  def deleteDatapoint(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.deleteDatapoint(id), HandlerDef(this, "api.Geostreams", "deleteDatapoint", Seq(classOf[String]), "DELETE", """""", _prefix + """api/geostreams/datapoints/$id<[^/]+>""")
  )
                      

  def getSensor(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.getSensor(id), HandlerDef(this, "api.Geostreams", "getSensor", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/sensors/$id<[^/]+>""")
  )
                      

  def deleteSensor(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.deleteSensor(id), HandlerDef(this, "api.Geostreams", "deleteSensor", Seq(classOf[String]), "DELETE", """""", _prefix + """api/geostreams/sensors/$id<[^/]+>""")
  )
                      

  def deleteStream(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.deleteStream(id), HandlerDef(this, "api.Geostreams", "deleteStream", Seq(classOf[String]), "DELETE", """""", _prefix + """api/geostreams/streams/$id<[^/]+>""")
  )
                      

  /**
   * Shares the sensors/$id path with getSensor (GET) and deleteSensor (DELETE), and is separated
   * from them by PUT.
   */
  def updateSensorMetadata(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.updateSensorMetadata(id), HandlerDef(this, "api.Geostreams", "updateSensorMetadata", Seq(classOf[String]), "PUT", """""", _prefix + """api/geostreams/sensors/$id<[^/]+>""")
  )
                      

  /**
   * Both ids are optional and neither is part of the path.
   */
  def cacheInvalidateAction(sensor_id:Option[String], stream_id:Option[String]): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.cacheInvalidateAction(sensor_id, stream_id), HandlerDef(this, "api.Geostreams", "cacheInvalidateAction", Seq(classOf[Option[String]], classOf[Option[String]]), "GET", """""", _prefix + """api/geostreams/cache/invalidate""")
  )
                      

  /**
   * The description argument carries a multi-line banner verbatim, line breaks included, whereas
   * every other method passes an empty description. The path equals searchDatapoints, but this
   * route is POST.
   */
  def addDatapoint(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.addDatapoint(), HandlerDef(this, "api.Geostreams", "addDatapoint", Seq(), "POST", """ ----------------------------------------------------------------------
 GEOSTREAMS ENDPOINT
 ----------------------------------------------------------------------""", _prefix + """api/geostreams/datapoints""")
  )
                      

  /**
   * Mirrors updateStatisticsSensor under streams: the literal /update after the id separates it
   * from getStream.
   */
  def updateStatisticsStream(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.updateStatisticsStream(id), HandlerDef(this, "api.Geostreams", "updateStatisticsStream", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/streams/$id<[^/]+>/update""")
  )
                      

  /**
   * The GET counterpart of deleteDatapoint on the same datapoints/$id path.
   */
  def getDatapoint(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    api.Geostreams.getDatapoint(id), HandlerDef(this, "api.Geostreams", "getDatapoint", Seq(classOf[String]), "GET", """""", _prefix + """api/geostreams/datapoints/$id<[^/]+>""")
  )
                      

}

}
