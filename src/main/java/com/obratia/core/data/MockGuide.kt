/*
 * Builds an in-memory TV guide: a list of channels, each holding time-ordered schedule entries
 * with content metadata. The companion can fake a guide: generate makes eleven channels, and
 * buildChannel fills each one with random programs drawn from parallel tables of titles, ratings,
 * years, synopses and genres that share one index. Channel details take another path:
 * Channel2.fromChannelItem turns each program into a ScheduleEntry through
 * ScheduleEntry.fromProgram, sorts them, drops those that ended before the current half hour and
 * fills gaps with unavailable placeholders. Times are epoch milliseconds throughout, and
 * slotDuration is shared mutable state read by buildChannel.
 */
package com.obratia.core.data

import com.obratia.networking.NetworkHelper
import com.obratia.networking.data.ChannelDetails
import com.obratia.networking.data.Program2
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

open class MockGuide {
    companion object Factory {
        /**
         * fromProgram yields Show, Movie or Event, and the fake builders always use Movie.
         */
        enum class ContentType {
            Movie,
            Show,
            Event,
            Sports
        }

        /**
         * buildChannel uses this as the metadata id for the title at the same index, not as a
         * channel number, so it must be at least as long as titles.
         */
        public val channelNumbers: Array<String> = arrayOf(
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15",
            "16",
        )


        /**
         * Row i of titles, ratings, years, shortSynopses, synopses and genres describes one
         * program; buildChannel reads every table up to titles.size, so a shorter table throws
         * IndexOutOfBoundsException.
         */
        internal val titles: Array<String> = arrayOf(
            "my show",
            "my other show",
            "tv watch",
            "the Bramble Show",
            "the Tumble Show",
            "another show",
            "red show",
            "blue watch",
            "dog show",
            "pony show",
            "Juniper's Variety Hour",
            "Mornings with Finch",
            "Wren's Safari Adventure",
            "Cooking with Pepper",
            "Sprocket's Tap Dance Across America",
            "Marigold's Undercover Investigations")
        internal val ratings = arrayOf(
            "PG-13",
            "G",
            "PG",
            "PG",
            "PG-13",
            "R",
            "PG",
            "PG",
            "PG-13",
            "PG",
            "PG",
            "PG",
            "PG-13",
            "PG",
            "R",
            "PG")

        internal val years: Array<String> = arrayOf(
            "2024",
            "2024",
            "2024",
            "2024",
            "2024",
            "2024",
            "2024",
            "2024",
            "2024",
            "2024",
            "2024",
            "2024",
            "2024",
            "2024",
            "2024",
            "2024")
        internal val shortSynopses: Array<String> = arrayOf(
            "A fun and engaging show about interesting topics.",
            "A different perspective on entertainment.",
            "A show about watching and reviewing TV.",
            "A variety show hosted by Bramble.",
            "Tumble hosts a show full of surprises.",
            "A show that stands out from the rest.",
            "A vibrant show with a red theme.",
            "A show that keeps an eye on all things blue.",
            "A show for dog lovers.",
            "A show about ponies and their adventures.",
            "Juniper hosts a variety show with music, games, and more.",
            "Start your day with Finch's morning show.",
            "Join Wren on a wild safari.",
            "Pepper shares delicious recipes and cooking tips.",
            "Sprocket tap dances his way across the country.",
            "Marigold investigates mysteries and uncovers the truth."
        )
        internal val synopses: Array<String> = arrayOf(
            "This is a detailed description of my show, exploring its themes, characters, and unique moments.",
            "This show offers a unique take on various subjects, providing in-depth analysis and entertainment.",
            "Join us as we explore the world of television, reviewing shows and sharing insights.",
            "Bramble brings a mix of interviews, performances, and comedy to this entertaining show.",
            "Expect the unexpected as Tumble takes you on a journey through fun and excitement.",
            "Discover what makes this show unique, with stories and segments you won't find elsewhere.",
            "Dive into a world of color and creativity with the red show.",
            "From the ocean to the sky, blue watch explores everything blue in our world.",
            "Celebrate man's best friend with stories, competitions, and heartwarming moments.",
            "Follow the journeys of ponies as they explore, learn, and grow.",
            "Enjoy an hour of entertainment with Juniper, featuring special guests and fun segments.",
            "Finch brings you news, interviews, and inspiration to kick off your morning.",
            "Explore the wonders of the animal kingdom with Wren as your guide.",
            "From simple snacks to gourmet meals, Pepper makes cooking fun and accessible.",
            "Follow Sprocket's journey as he brings tap dance to cities and towns nationwide.",
            "Join Marigold as she goes undercover to solve cases and reveal hidden stories."
        )

        /**
         * Each row becomes a JSONArray of one or more genre names.
         */
        internal val genres: Array<Array<String>> = arrayOf(
            arrayOf("Drama", "Family"),
            arrayOf("Comedy"),
            arrayOf("Talk Show", "Review"),
            arrayOf("Variety", "Comedy"),
            arrayOf("Variety"),
            arrayOf("Drama"),
            arrayOf("Art", "Family"),
            arrayOf("Nature", "Documentary"),
            arrayOf("Animals", "Family"),
            arrayOf("Animals", "Adventure"),
            arrayOf("Variety", "Music"),
            arrayOf("Talk Show", "News"),
            arrayOf("Adventure", "Nature"),
            arrayOf("Cooking", "Lifestyle"),
            arrayOf("Dance", "Travel"),
            arrayOf("Mystery", "Crime")
        )
        /**
         * Fifteen minutes in milliseconds (1000 * 60 * 15 = 900,000); buildChannel makes each fake
         * program one to three of these long, and because this is a var, changing it alters every
         * later guide.
         */
        internal var slotDuration: Long = 1000 * 60 * 15;

        @JvmStatic
        fun generate(icons: IntArray): MockGuide {
            val guide = MockGuide()

            // Current local time truncated to the whole hour and then taken as epoch milliseconds,
            // e.g. 14:37 becomes 14:00; the guide runs from here to maxTime.
            var now: Long = LocalDateTime.now()
                .atZone(ZoneId.systemDefault())
                .truncatedTo(ChronoUnit.HOURS)
                .toInstant()
                .toEpochMilli()
            // 24 hours later (86,400,000 ms); buildChannel starts its schedule 24 hours before
            // this value, which is back at now.
            var maxTime = now + (24 * 60 * 60 * 1000)
            // Channels are numbered 1 through 11, and each gets its own random schedule.
            for(i in 0 until 11) {
                guide.channels.add(buildChannel(i + 1, maxTime, icons))
            }
            return guide
        }

        /**
         * Builds a channel named after its number, whose programs run back-to-back from maxTime
         * minus 24 hours. The loop only checks start times, and starts fall on 15-minute slots, so
         * the last program can run up to 30 minutes past maxTime.
         */
        fun buildChannel(channelNum: Int, maxTime: Long, icons: IntArray): MockGuide.Channel2 {

            val metadataArray: MutableList<JSONObject> = mutableListOf<JSONObject>()

            // Metadata is rebuilt for every channel as one JSON object per table row, so
            // metadataArray[i] matches titles[i].
            for(i in 0..titles.size - 1) {
                val title = titles[i]
                val meta = JSONObject()
                meta.put("id", channelNumbers[i])
                meta.put("title", titles[i])
                meta.put("images", JSONArray())
                meta.put("rating", ratings[i])
                meta.put("year", Factory.years[i])
                meta.put("shortSynopsis", Factory.shortSynopses[i])
                meta.put("synopsis", Factory.synopses[i])
                meta.put("genres", JSONArray(Factory.genres[i]))
                metadataArray.add(meta)
            }
            val channel = Channel2("channel ${channelNum}")
            channel.setNumber(channelNum)
            channel.setManifestUrl("")
            // fill the 24 hours before maxTime with random programs of one to three slots each
            var nextTime = maxTime - (24 * 60 * 60 * 1000)
            // Entry indexes and ids start at 1 and count up per channel.
            var index = 1
            while(nextTime < maxTime) {
                // Math.random() is in [0, 1), so i ranges over 0 until titles.size, e.g. 0.99 * 16
                // gives 15.
                val i = (Math.random() * titles.size).toInt()
                val title = titles[i]
                // Adds 1, 2 or 3 slots: a random value below 1/3 gives 15 minutes, below 2/3 gives
                // 30, and otherwise 45.
                val thisNextTime = nextTime + ((((Math.random() * 3).toInt() + 1) * slotDuration))
                val newItem = ScheduleEntry(index, title, nextTime, thisNextTime - nextTime, ContentType.Movie)
                newItem.setIndex(index)
                // Metadata comes from the same row i as the title, so both describe one program.
                newItem.setMetadata(ContentDetails(com.obratia.networking.data.content.ContentDetails(metadataArray[i])))

                channel.getPrograms().add(newItem)
                index += 1
                // The next program starts exactly where this one ends, leaving no gaps.
                nextTime = thisNextTime
            }
            return channel
        }

        /**
         * Makes a single entry with a random title and contentType Movie; unlike buildChannel, it
         * sets no metadata and leaves index at 0.
         */
        fun buildProgram(id: Int, startTime: Long, duration: Long): ScheduleEntry {
            val rand = (Math.random() * titles.size).toInt()
            return ScheduleEntry(id, titles[rand], startTime, duration, ContentType.Movie)
        }
    }

    /**
     * A channel with a name, number, manifest URL, logo URL, rank and its list of schedule
     * entries.
     */
    open class Channel2 {
        private var name: String
        private var number: Int  = 0
        private var manifestUrl: String
        private var programs: ArrayList<ScheduleEntry>
        private var logoUrl: String
        private var rank: Int = 0

        /**
         * Starts with number and rank 0, empty URLs and an empty program list.
         */
        constructor(name: String) {
            this.name = name
            this.manifestUrl = ""
            this.programs = arrayListOf()
            this.logoUrl = ""
        }

        /**
         * Same as the one-argument form, but also sets the number.
         */
        constructor(name: String, num: Int) : this(name) {
            this.number = num
            this.rank = 0
        }
        fun getName() = this.name
        fun getNumber() = this.number
        fun getManifestUrl() = this.manifestUrl
        /**
         * Returns the list itself, not a copy, so callers such as buildChannel and fromChannelItem
         * add entries to it directly.
         */
        fun getPrograms() = this.programs
        fun getLogoUrl() = this.logoUrl
        fun getRank() = this.rank
        fun setName(name: String) {
            this.name = name
        }

        fun setNumber(number: Int) {
            this.number = number
        }
        fun setManifestUrl(manifestUrl: String) {
            this.manifestUrl = manifestUrl
        }

        fun setPrograms(programs: ArrayList<ScheduleEntry>): Unit {
            this.programs = programs
        }
        fun setLogoUrl(logoUrl: String): Unit {
            this.logoUrl = logoUrl
        }
        fun setRank(rank: Int): Unit {
            this.rank = rank
        }

        // A channel is the same channel by its number, also once the guide is fetched again (on every resume).
        override fun equals(other: Any?): Boolean = other is Channel2 && other.number == number && other.name == name

        /**
         * Uses the same two fields as equals, so equal channels hash alike; changing name or
         * number while the channel is a HashSet member or HashMap key makes it unreachable there.
         */
        override fun hashCode(): Int = 31 * number + name.hashCode()

        companion object {
            @JvmStatic
            public fun fromChannelItem(channelItem: ChannelDetails): Channel2 {
                // getId() is converted with toInt() to become the number that equals compares.
                val channel = Channel2(channelItem.getTitle(), channelItem.getId().toInt())
                channel.setManifestUrl(channelItem.getManifestUrl())
                channel.setLogoUrl(channelItem.getLogo())
                val now = System.currentTimeMillis()
                // Rounds now down to a 30-minute boundary of epoch time, e.g. 10:47:12 UTC becomes
                // 10:30:00 UTC; programs are kept from this point on.
                var previousTime = now - (now % (60*30 * 1000))

                channel.setPrograms(arrayListOf<ScheduleEntry>())
                // Entries are sorted by start; dropWhile removes only the leading ones that end
                // before previousTime and stops at the first that does not, so later entries are
                // kept even if they end earlier.
                for(p in channelItem.getPrograms()
                    .asSequence()
                    .map { ScheduleEntry.fromProgram(it) }
                    .sortedWith(compareBy { it.getStartTime() })
                    .dropWhile { it.getStartTime() + it.getDuration() < previousTime }
                    ) {
                    // gaps of at least 15 minutes get an empty, unavailable placeholder entry
                    val cutoffTime = 60*15 * 1000
                    // The gap is measured from the end of the previous kept entry, or from the
                    // half-hour boundary for the first one. With a 10:30 boundary, a start at
                    // 10:50 gives a 20-minute placeholder and a start at 10:40 gives none; a
                    // program already running has a negative gap and gets none.
                    if( (p.getStartTime() - previousTime) >= cutoffTime) {
                        // The placeholder has no id, an empty title and no content type; it is
                        // unavailable and has no metadata.
                        val newEntry = ScheduleEntry(
                            null,
                            "",
                            previousTime,
                            p.getStartTime() - previousTime,
                            null,
                            false
                        )
                        channel.getPrograms().add(newEntry)
                    }
                    channel.getPrograms().add(p)
                    // previousTime becomes this entry's end, even when that is earlier than the
                    // last value, as with an entry nested inside the previous one.
                    previousTime = (p.getStartTime()  + p.getDuration())
                }
                return channel
            }
        }
    }

    /**
     * One slot in a channel's schedule, with times in epoch milliseconds; metadata starts null and
     * index 0, and entries are available unless isAvailable is passed as false.
     */
    open class ScheduleEntry constructor(id: Int?, title: String, startTime: Long, duration: Long, contentType: Factory.ContentType?, isAvailable: Boolean = true) {
        private var id: Int?
        private var title: String
        private var startTime: Long
        private var duration: Long
        private var contentType: Factory.ContentType?
        private var available: Boolean
        private var metadata: ContentDetails?
        private var index: Int = 0
        init {
            this.id = id
            this.title = title
            this.startTime = startTime
            this.duration = duration
            this.contentType = contentType
            this.available = isAvailable
            this.metadata = null
        }

        fun getId() = this.id
        fun getTitle() = this.title
        fun getStartTime() = this.startTime
        fun getDuration() = this.duration
        fun getContentType() = this.contentType
        fun isAvailable() = this.available
        fun getMetadata() = this.metadata
        fun getIndex() = this.index

        fun setId(id: Int?) {
            this.id = id
        }

        fun setTitle(title: String) {
            this.title = title
        }

        fun setStartTime(startTime: Long) {
            this.startTime = startTime
        }

        fun setDuration(duration: Long) {
            this.duration = duration
        }

        fun setContentType(contentType: Factory.ContentType?) {
            this.contentType = contentType
        }

        fun setAvailable(available: Boolean) {
            this.available = available
        }

        fun setMetadata(metadata: ContentDetails?) {
            this.metadata = metadata
        }

        fun setIndex(index: Int) {
            this.index = index
        }
        companion object {
            /**
             * Release dates are tried in this order: the form 2023-07-04, then the form 7/4/2023.
             */
            private val formatters: Array<DateTimeFormatter> = arrayOf(
                DateTimeFormatter.ofPattern("yyyy-MM-dd"),
                DateTimeFormatter.ofPattern("M/d/yyyy")
            )
            @JvmStatic
            fun fromProgram(program: Program2): ScheduleEntry {
                // Any contentFormat other than exactly "Show" or "Movie", including other casing,
                // maps to Event.
                val contentType = when (program.getContentFormat()) {
                    "Show" -> Factory.ContentType.Show
                    "Movie" -> Factory.ContentType.Movie
                    else -> Factory.ContentType.Event
                }

                // The title is the series name unless NetworkHelper.isNullOrEmptyString flags it,
                // in which case the program title is used. Start and end go through Instant.parse,
                // which needs ISO-8601 instants such as 2024-05-01T10:00:00Z and throws otherwise.
                // Duration is end minus start, e.g. 10:00Z to 10:30Z gives 1,800,000 ms.
                val entry = ScheduleEntry(program.getProgramId(), if (NetworkHelper.isNullOrEmptyString(program.getSeries())) program.getTitle() else program.getSeries(), Date.from(Instant.parse(program.getStart())).time, Date.from(Instant.parse(program.getEnd())).time - Date.from(Instant.parse(program.getStart())).time, contentType, program.isProgramAvailable())

                val contentInfo = JSONObject()

                var year: Int? = null

                // Each formatter is tried until one yields a year; runCatching catches exceptions
                // from a failed parse, and if no format matches, year stays null.
                for(parser in formatters) {
                    val result = runCatching {
                        LocalDate.parse(program.getReleaseDate(), parser)
                    }

                    if(result.isSuccess) {
                        year = result.getOrNull()?.year
                    }
                    if(year != null) {
                        break
                    }
                }
                val imagesArr = JSONArray()
                val img = JSONObject()
                img.put("url", program.getThumbnail())
                imagesArr.put(img)

                contentInfo.put("id", program.getProgramId())
                contentInfo.put("title", program.getTitle())
                contentInfo.put("images", imagesArr)
                contentInfo.put("rating", program.getParentalRating())
                contentInfo.put("ratingReason", program.getRatingReason())
                // When year is null, org.json's put removes the key, so the metadata has no year.
                contentInfo.put("year", year)
                // Both synopsis fields get the same description.
                contentInfo.put("shortSynopsis", program.getDescription())
                contentInfo.put("synopsis", program.getDescription())
                // The primary genre comes first, followed by the program's other genres.
                val genres = arrayOf(program.getGenre()) + program.getGenres()
                contentInfo.put("genres", JSONArray(genres))
                contentInfo.put("episode", program.getEpisode())
                contentInfo.put("season", program.getSeason())
                val details = com.obratia.networking.data.content.ContentDetails(contentInfo)
                entry.setMetadata(ContentDetails(details))
                // The thumbnail is also stored directly on the wrapper, besides the images array;
                // metadata was set just above, so the let always runs.
                entry.metadata?.let { it.thumbnailUrl = program.getThumbnail() }
                return entry
            }
        }
    }

    /**
     * Channels in insertion order; generate fills this list, and it is public and mutable.
     */
    var channels: ArrayList<Channel2>
    init {
        this.channels = arrayListOf<Channel2>()
    }
}
