package app.menu

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.config2.LinkScheme
import com.brivotor.core.receiver.AlarmReceiver

class AlarmScheduler( 
    val context: Context 
) {
    val alarmManager = 
        context.getSystemService(AlarmManager::class.java)
 
    fun createAlarmIntent( 
        showTitle: String, 
        showId: String, 
        showImage: String 
    ): PendingIntent { 
        val intent = Intent(context, AlarmReceiver::class.java).apply { 
            putExtra("SHOW_TITLE", showTitle) 
            putExtra("SHOW_ID", showId) 
            putExtra("SHOW_IMAGE", showImage) 
            putExtra( 
                "external", 
                "${LinkScheme.SELECTED.value}livestream" 
            ) 
            flags = 
                Intent.FLAG_ACTIVITY_NEW_TASK or 
                Intent.FLAG_ACTIVITY_CLEAR_TASK 
        } 
 
        // Request code per show: rescheduling the same showId updates that PendingIntent's extras
        // instead of adding one. IDs with colliding hashes share one. FLAG_IMMUTABLE meets the API
        // 31 rule that mutability be declared.
        return PendingIntent.getBroadcast( 
            context, 
            showId.hashCode(),  // request code per show 
            intent, 
            PendingIntent.FLAG_UPDATE_CURRENT or 
            PendingIntent.FLAG_IMMUTABLE 
        ) 
    } 
}
