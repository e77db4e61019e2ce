// Stand-in for the learning portal's JSON API, which can't be had here: a small working replacement
// on the JDK's HTTP server, on 127.0.0.1, answering from portal.json beside this file. Every answer
// is computed from that data (filtered by id, paged); any image path gets placeholder.png. It is
// built with the tests and the launcher, not into the app.
package portal

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

/**
 * Binds to a port the system picks, so base is known once constructed, but nothing is answered
 * until start() registers one handler that closes each exchange. Paths must match
 * /{lang}/api/{what}/{by}/{id}, with an optional page query; another path, a page below 1, an
 * unknown list or an unknown id gets 404 with no body. Any {base} in the data becomes the server's
 * address. Pages hold PAGE courses: with 9 courses, page 2 gives courses 5 to 8 and a next link to
 * page 3.
 */
class PortalServer(folder: File = File("stubs/portal")) {
    private class Sub(val id: Int, val category: Int, val name: String, val image: String)
    private class Instructor(val id: Int, val category: Int, val name: String, val image: String)
    private class Tag(val id: Int, val category: Int, val name: String)
    private class Course(val id: Int, val category: Int, val sub: Int, val instructor: Int, val tags: List<Int>,
                         val name: String, val description: String, val image: String)
    private class Lesson(val id: Int, val course: Int, val name: String)
    private class Portal(val categories: List<Int>, val subs: List<Sub>, val instructors: List<Instructor>,
                         val tags: List<Tag>, val courses: List<Course>, val lessons: List<Lesson>)

    private val data = Gson().fromJson(File(folder, "portal.json").readText(), Portal::class.java)
    private val placeholder = File(folder, "placeholder.png").readBytes()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val base = "http://127.0.0.1:${server.address.port}"

    fun start(): PortalServer {
        server.createContext("/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
        server.start()
        return this
    }

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        println("portal: ${exchange.requestMethod} $uri")
        val route = Regex("/(en|ar)/api/(\\w+)/(\\w+)/(\\d+)").matchEntire(uri.path)
        val page = Regex("(?:^|&)page=(\\d+)").find(uri.query ?: "")?.groupValues?.get(1)?.toInt() ?: 1
        val body = when {
            Regex(".*\\.(png|jpe?g)").matches(uri.path) -> placeholder
            route == null || page < 1 -> null
            else -> json(route.groupValues[2], route.groupValues[3], route.groupValues[4].toInt(), page,
                    "$base${uri.path}")
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        exchange.responseHeaders.add("Content-Type", if (body === placeholder) "image/png" else "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /** The answer to /{lang}/api/{what}/{by}/{id}, or null where there is no such list or id. */
    private fun json(what: String, by: String, id: Int, page: Int, address: String): ByteArray? {
        val category = id in data.categories
        val answer = when ("$what/$by") {
            "subs/category" -> if (category) listed(data.subs.filter { it.category == id }.map {
                mapOf("id" to it.id, "name" to it.name, "image" to it.image) }) else null
            "instructors/category" -> if (category) listed(data.instructors.filter { it.category == id }.map {
                mapOf("id" to it.id, "name" to it.name, "image" to it.image) }) else null
            "tags/category" -> if (category) listed(data.tags.filter { it.category == id }.map {
                mapOf("id" to it.id, "name" to it.name) }) else null
            "lessons/course" -> if (data.courses.any { it.id == id }) listed(data.lessons.filter { it.course == id }
                    .map { mapOf("id" to it.id, "name" to it.name) }) else null
            "courses/category" -> if (category) paged(data.courses.filter { it.category == id }, page, address) else null
            "courses/sub" -> if (data.subs.any { it.id == id }) paged(data.courses.filter { it.sub == id }, page,
                    address) else null
            "courses/tag" -> if (data.tags.any { it.id == id }) listed(courses(data.courses.filter { id in it.tags }))
                    else null
            "courses/instructor" -> if (data.instructors.any { it.id == id }) listed(courses(data.courses.filter {
                it.instructor == id })) else null
            else -> null
        } ?: return null
        return GsonBuilder().serializeNulls().create().toJson(answer).replace("{base}", base).toByteArray()
    }

    private fun listed(items: List<Any>) = mapOf("data" to items)

    private fun paged(courses: List<Course>, page: Int, address: String): Map<String, Any?> {
        val next = if (page * PAGE < courses.size) "$address?page=${page + 1}" else null
        return mapOf("data" to courses(courses.drop((page - 1) * PAGE).take(PAGE)), "links" to mapOf("next" to next))
    }

    private fun courses(courses: List<Course>) = courses.map { course ->
        val instructor = data.instructors.first { it.id == course.instructor }
        mapOf("id" to course.id, "name" to course.name, "description" to course.description, "image" to course.image,
                "instructor" to mapOf("id" to instructor.id, "name" to instructor.name, "image" to instructor.image))
    }

    companion object {
        const val PAGE = 4
    }
}
