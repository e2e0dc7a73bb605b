package api

import play.api.mvc._
import models.UUID

object Geostreams extends Controller {
  def getStream(id: String) = Action { NotImplemented }
  def binDatapoints(time: String, depth: Double, raw: Boolean, since: Option[String], until: Option[String], geocode: Option[String], stream_id: Option[String], sensor_id: Option[String], sources: List[String], attributes: List[String]) = Action { NotImplemented }
  def updateStatisticsStreamSensor() = Action { NotImplemented }
  def cacheListAction() = Action { NotImplemented }
  def searchSensors(geocode: Option[String], sensor_name: Option[String]) = Action { NotImplemented }
  def getSensorStreams(id: String) = Action { NotImplemented }
  def getSensorStatistics(id: String) = Action { NotImplemented }
  def createStream() = Action { NotImplemented }
  def cacheFetchAction(id: String) = Action { NotImplemented }
  def searchDatapoints(operator: String, since: Option[String], until: Option[String], geocode: Option[String], stream_id: Option[String], sensor_id: Option[String], sources: List[String], attributes: List[String], format: String, semi: Option[String]) = Action { NotImplemented }
  def counts() = Action { NotImplemented }
  def patchStreamMetadata(id: String) = Action { NotImplemented }
  def createSensor() = Action { NotImplemented }
  def updateStatisticsSensor(id: String) = Action { NotImplemented }
  def deleteAll() = Action { NotImplemented }
  def searchStreams(geocode: Option[String], stream_name: Option[String]) = Action { NotImplemented }
  def deleteDatapoint(id: String) = Action { NotImplemented }
  def getSensor(id: String) = Action { NotImplemented }
  def deleteSensor(id: String) = Action { NotImplemented }
  def deleteStream(id: String) = Action { NotImplemented }
  def updateSensorMetadata(id: String) = Action { NotImplemented }
  def cacheInvalidateAction(sensor_id: Option[String], stream_id: Option[String]) = Action { NotImplemented }
  def addDatapoint() = Action { NotImplemented }
  def updateStatisticsStream(id: String) = Action { NotImplemented }
  def getDatapoint(id: String) = Action { NotImplemented }
}
